/*
 * Lazily creates one shared instance that forwards interest and un-interest requests, each with an
 * event id, to a single listener. Setting a listener replaces the previous one. Forwarding before
 * any listener is set throws NullPointerException.
 */
package torvarex.attendson.interfaces;

public class InterestUnInterestEvent {

    private InterestUnInterestEventListener interestUnInterestEventListner;

    public static InterestUnInterestEvent interestUnInterestEventInstance;

    public static InterestUnInterestEvent getInstance() {
        if (interestUnInterestEventInstance == null) {
            interestUnInterestEventInstance = new InterestUnInterestEvent();
        }
        return interestUnInterestEventInstance;
    }

    public void setInterestUnInterestEventListener(InterestUnInterestEventListener Listner) {
        this.interestUnInterestEventListner = Listner;
    }

    public void InterestAEvent(String eventId) {
        interestUnInterestEventListner.interestAEvent(eventId);
    }

    public void UnInterestAEvent(String eventId) {
        interestUnInterestEventListner.unInterestAEvent(eventId);
    }

    public interface InterestUnInterestEventListener {
        public void interestAEvent(String eventId);

        public void unInterestAEvent(String eventId);
    }
}
