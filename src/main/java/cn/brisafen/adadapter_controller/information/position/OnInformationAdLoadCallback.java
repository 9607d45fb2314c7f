/*
 * Tells the list owner when a feed-ad load has ended and where in its data source an ad was
 * clicked or closed.
 */
package cn.brisafen.adadapter_controller.information.position;

public interface OnInformationAdLoadCallback {
    /**
     * The load is over, with or without an ad: the list can be drawn.
     */
    void onRenderUI();

    /**
     * The ad at this position of the data source was closed and taken out (-1 when it was not in
     * the data source).
     */
    void onAdClose(int position);

    void onAdClick(int position);
}
