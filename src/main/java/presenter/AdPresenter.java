package presenter;

/**
 * What an advert view holds while its advert loads; released with the view.
 */
public interface AdPresenter {
    void release();
}
