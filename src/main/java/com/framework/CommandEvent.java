package com.framework;

/** A soft-key command; its source is the Screen or AlertDialog that was showing. */
public final class CommandEvent {
    private final Object source;

    CommandEvent(Object source) {
        this.source = source;
    }

    public Object getSource() {
        return source;
    }
}
