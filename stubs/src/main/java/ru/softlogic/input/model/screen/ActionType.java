// Stand-in for the input model library: the actions a screen reports.
package ru.softlogic.input.model.screen;

public final class ActionType {

    public static final String NEXT = "next";

    private ActionType() {
    }

    public static boolean isNext(String action) {
        return NEXT.equals(action);
    }
}
