package handlers;

import events.ScreenRequest;

/** Receives a dispatched request once its work is done, on the UI thread. */
public interface CommandHandler {
    void onResult(ScreenRequest request);
}
