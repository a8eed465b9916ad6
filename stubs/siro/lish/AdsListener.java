// Stand-in for the full-screen ad SDK's listener type (not served): the callbacks an ad request
// ends with.
package siro.lish;

public interface AdsListener {
    void onDismissed(String placement);

    void onError(String placement, String error);

    void onLoaded(String placement);
}
