// Stand-in for the ad SDK's initialization callback, written for this project.
package unnamed;

/**
 * Told when the ads initialization has finished.
 */
public interface InitCompleteListener {
    void onComplete();
}
