/*
 * Describes one voting item as decoded from JSON: its title, description and type, whether an
 * "other" option is shown, the Option choices, and what has been answered.
 * ParticipatedDetailQuestionnaire extends it with no fields of its own, so questionnaire questions
 * are decoded with exactly these keys.
 */
package torvarex.attendson.apiCallBacks;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParticipatedDetailVoting implements Serializable {

    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("show_other_option")
    @Expose
    private Boolean showOtherOption;
    @SerializedName("options")
    @Expose
    private List<Option> options;
    /**
     * Typed List<Object>, so Gson decodes each element by its JSON shape: a number such as 3
     * becomes the Double 3.0, text a String, and an object a map, so callers must check types
     * before casting.
     */
    @SerializedName("answered")
    @Expose
    private List<Object> answered;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getShowOtherOption() {
        return showOtherOption;
    }

    public void setShowOtherOption(Boolean showOtherOption) {
        this.showOtherOption = showOtherOption;
    }

    public List<Option> getOptions() {
        return options;
    }

    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public List<Object> getAnswered() {
        return answered;
    }

    public void setAnswered(List<Object> answered) {
        this.answered = answered;
    }

}
