/*
 * Shows the plan name and price from the intent and offers two ways to pay. The transfer button
 * forwards eventid and planid to UploadTransferActivity. The submit button reads the card fields
 * through the PaymentForm getters and validates them locally. It then asks Stripe for a token and,
 * through addToList, applies for the event with payment type credit_card and that token's id. On
 * success the task is cleared and PaymentStatusActivity opens; eventid and planid are read once in
 * onCreate and shared by both paths.
 */
package torvarex.attendson.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import torvarex.attendson.R;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.ApplyEventCallBack;
import torvarex.attendson.app.App;
import torvarex.attendson.interfaces.PaymentForm;
import torvarex.attendson.interfaces.TokenList;
import torvarex.attendson.utilities.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The chosen plan and its price, and the two ways to pay for it: a bank transfer, whose receipt is
 * uploaded now or later, or a card, which Stripe turns into a token that the application carries.
 */
public class ChoosePaymentActivity extends AppCompatActivity implements PaymentForm, TokenList {

    /**
     * Assigned in onCreate; the PaymentForm getters read them, so those getters only work after
     * the views are found.
     */
    EditText etxtCardNo, etxtExpMonth, etxtExpYear, etxtCvc;
    String eventid;
    int planid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_payment);
        eventid = getIntent().getStringExtra("eventid");
        // Defaults to 0 when the intent carries no "id" extra; the same value is sent as planid on
        // both payment paths.
        planid = getIntent().getIntExtra("id", 0);
        ((TextView) findViewById(R.id.txtHeader)).setText("付款方式");
        findViewById(R.id.imgMenu).setVisibility(View.INVISIBLE);
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.txtPlanName)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.txtPrice)).setText("$ " + getIntent().getStringExtra("price"));
        etxtCardNo = (EditText) findViewById(R.id.txtCardNo);
        etxtExpMonth = (EditText) findViewById(R.id.txtExpMonth);
        etxtExpYear = (EditText) findViewById(R.id.txtExpYear);
        etxtCvc = (EditText) findViewById(R.id.txtCvc);
        findViewById(R.id.btnUploadTranfer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(ChoosePaymentActivity.this, UploadTransferActivity.class);
                i.putExtra("from", "event");
                i.putExtra("eventid", eventid);
                i.putExtra("planid", planid);
                startActivity(i);
            }
        });
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payByCard();
            }
        });
    }

    public void payByCard() {
        // toInteger returns null for a month or year field that is not a whole number, so the Card
        // is built with that value missing rather than the parse throwing here.
        Card card = new Card(getCardNumber(), getExpMonth(), getExpYear(), getCvc());
        card.setCurrency(getCurrency());
        // Checked before any network call, so bad input only shows a short toast and no dialog
        // opens.
        if (!card.validateCard()) {
            Toast.makeText(this, "信用卡資料不正確", Toast.LENGTH_SHORT).show();
            return;
        }
        final ProgressDialog progressDialog = Functions.showProgressDialog(this);
        // The publishable key comes from a string resource. On success the token goes to
        // addToList, which makes the second request behind its own progress dialog.
        new Stripe(this).createToken(card, getString(R.string.stripe_publishable_key), new TokenCallback() {
            @Override
            public void onSuccess(Token token) {
                progressDialog.dismiss();
                addToList(token);
            }

            @Override
            public void onError(Exception error) {
                progressDialog.dismiss();
                Toast.makeText(ChoosePaymentActivity.this, "信用卡付款失敗：" + error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Applies for the event with the card's token.
     */
    @Override
    public void addToList(Token token) {
        final ProgressDialog progressDialog = Functions.showProgressDialog(this);
        API api = App.retrofit.create(API.class);
        api.applyEvent(eventid, Functions.getAccessToken(this), planid, "credit_card", token.getId())
                .enqueue(new Callback<ApplyEventCallBack>() {
                    @Override
                    public void onResponse(Call<ApplyEventCallBack> call, Response<ApplyEventCallBack> response) {
                        progressDialog.dismiss();
                        if (response.code() == 200 && response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                            Intent i = new Intent(ChoosePaymentActivity.this, PaymentStatusActivity.class);
                            // NEW_TASK with CLEAR_TASK removes this screen and everything beneath
                            // it, so back from the status screen cannot return to the payment
                            // form.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // Tells PaymentStatusActivity that payment is complete and no receipt
                            // upload follows.
                            i.putExtra("upload", "paid-NoUploadRequired");
                            startActivity(i);
                        } else if (response.code() == 401) {
                            Functions.checkTokenExpiredOrNot(ChoosePaymentActivity.this);
                        } else {
                            Functions.showErrorMessage(ChoosePaymentActivity.this, response);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApplyEventCallBack> call, Throwable t) {
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    public String getCurrency() {
        // Every card is tokenised in Hong Kong dollars.
        return "hkd";
    }

    @Override
    public String getCardNumber() {
        return etxtCardNo.getText().toString();
    }

    @Override
    public Integer getExpMonth() {
        return toInteger(etxtExpMonth.getText().toString());
    }

    @Override
    public Integer getExpYear() {
        return toInteger(etxtExpYear.getText().toString());
    }

    @Override
    public String getCvc() {
        return etxtCvc.getText().toString();
    }

    /**
     * Trims before parsing, so " 12 " gives 12, while empty or non-numeric text such as "ab" gives
     * null instead of an exception.
     */
    private static Integer toInteger(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
