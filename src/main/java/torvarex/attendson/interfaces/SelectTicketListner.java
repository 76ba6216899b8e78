/*
 * Callback that reports which ticket was chosen, by its list position.
 */
package torvarex.attendson.interfaces;

public interface SelectTicketListner {
    public void selectedTicket(int position);
}
