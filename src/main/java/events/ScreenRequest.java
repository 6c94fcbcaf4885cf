/*
 * Carries one piece of work to EventDispatcher and back. Type and arguments are fixed at
 * construction. The loading screen and handler are set before dispatch. The result is written by
 * the dispatcher's worker thread before the handler runs on the UI thread. setResult is
 * package-private, so only code in this package can write results.
 */
package events;

import com.framework.Screen;

import handlers.CommandHandler;

/**
 * Work for the EventDispatcher: a type, its arguments and, once done, its result. The id is not
 * used by any request.
 */
public final class ScreenRequest {
    private final int type;
    private final Object arg, arg2;
    private Screen loadingScreen;
    private CommandHandler handler;
    private Object result;

    public ScreenRequest(int id, int type, Object arg) {
        // arg2 is null in this form; among the dispatcher's types only 8, the save, reads it.
        this(id, type, arg, null);
    }

    public ScreenRequest(int id, int type, Object arg, Object arg2) {
        this.type = type;
        this.arg = arg;
        this.arg2 = arg2;
    }

    public int getType() {
        return type;
    }

    public Object getArg() {
        return arg;
    }

    public Object getArg2() {
        return arg2;
    }

    public Screen getLoadingScreen() {
        return loadingScreen;
    }

    public void setLoadingScreen(Screen loadingScreen) {
        this.loadingScreen = loadingScreen;
    }

    public CommandHandler getHandler() {
        return handler;
    }

    public void setHandler(CommandHandler handler) {
        this.handler = handler;
    }

    public Object getResult() {
        return result;
    }

    void setResult(Object result) {
        this.result = result;
    }
}
