package torvarex.attendson.interfaces;

public class SelectedPage {

    /**
     * Static, so one listener is shared across all instances; selectPage needs it set first, or
     * it throws NullPointerException.
     */
    public static SelectedPageListner selectedPageListner;

    public static SelectedPage getInstance() {
        if (selectedPageInstance == null) {
            selectedPageInstance = new SelectedPage();
        }
        return selectedPageInstance;
    }

    public static void setSelectedPageListner(SelectedPageListner selectedPageListner) {
        SelectedPage.selectedPageListner = selectedPageListner;
    }

    public static SelectedPage selectedPageInstance;

    public void selectPage(int pos) {
        selectedPageListner.selectedPage(pos);
    }

    public interface SelectedPageListner {
        public void selectedPage(int pos);
    }

}
