package com.framework;

/** A component that the user can select and fire. */
public abstract class Control extends Component {
    /** Selectable: up and down stop on it, FIRE and taps fire it. */
    public static final int defaultMode = 1;

    public void setMode(int mode) {
        setSelectable(mode == defaultMode);
    }
}
