// Stand-in for the GUI framework: a message template that keeps its resolved text.
package plfx.msg;

public class SimpleMessageTemplate implements MessageTemplate {

    private final String template;
    private String value;

    public SimpleMessageTemplate(String template) {
        this.template = template;
    }

    @Override
    public String getTemplate() {
        return template;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
