/*
 * Supplies the card and currency values a payment needs; expiry values are boxed Integers.
 */
package torvarex.attendson.interfaces;

/** Provides required payment details. */
public interface PaymentForm {
    String getCurrency();
    String getCardNumber();
    Integer getExpMonth();
    Integer getExpYear();
    String getCvc();
}
