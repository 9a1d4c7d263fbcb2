// Stand-in for the GUI framework: a message template that the screen resolves again each time it is shown.
package plfx.msg;

public class ScreenElement implements MessageTemplate {

    private final MessageTemplate template;

    public ScreenElement(MessageTemplate template) {
        this.template = template;
    }

    @Override
    public String getTemplate() {
        return template.getTemplate();
    }

    @Override
    public void setValue(String value) {
        template.setValue(value);
    }
}
