// Stand-in for the GUI framework: a message template that hands its resolved text on.
package plfx.msg;

import java.util.function.Consumer;

public class SupplierMessageTemplate implements MessageTemplate {

    private final String template;
    private final Consumer<String> consumer;

    public SupplierMessageTemplate(String template, Consumer<String> consumer) {
        this.template = template;
        this.consumer = consumer;
    }

    @Override
    public String getTemplate() {
        return template;
    }

    @Override
    public void setValue(String value) {
        consumer.accept(value);
    }
}
