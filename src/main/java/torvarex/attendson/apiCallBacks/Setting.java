/*
 * Gson model of a settings object holding two text values from the JSON keys "bank_ac" and
 * "bank_name".
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Setting implements Serializable {

    /**
     * The key "bank_ac" maps to bankAC, and the value is kept as a String.
     */
    @SerializedName("bank_ac")
    @Expose
    private String bankAC;
    @SerializedName("bank_name")
    @Expose
    private String bankName;

    public String getBankAC() {
        return bankAC;
    }

    public void setBankAC(String bankAC) {
        this.bankAC = bankAC;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

}
