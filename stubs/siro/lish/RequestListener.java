// Stand-in for the full-screen ad SDK's start callback (not served).
package siro.lish;

public interface RequestListener {
    void onFinish(int code, String label);
}
