package torvarex.attendson.interfaces;

import com.stripe.android.model.Token;

/**
 * This interface informs when the token is created.
 */
public interface TokenList {
    /**
     * Receives each newly created Stripe token to add to the list.
     */
    public void addToList(Token token);
}
