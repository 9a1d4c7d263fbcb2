// Stand-in for the input model library: how a screen shows one of its buttons.
package ru.softlogic.input.model.screen;

public class ButtonInit {

    private final String name;
    private final boolean enable;
    private final boolean current;

    public ButtonInit(String name, boolean enable, boolean current) {
        this.name = name;
        this.enable = enable;
        this.current = current;
    }

    public String getName() {
        return name;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isCurrent() {
        return current;
    }
}
