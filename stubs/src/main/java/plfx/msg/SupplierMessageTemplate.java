// Stand-in for the GUI framework: a message template that hands its resolved text on.
package plfx.msg;

import java.util.function.Consumer;

public class SupplierMessageTemplate extends SimpleMessageTemplate {

    private final Consumer<String> consumer;

    public SupplierMessageTemplate(String template, Consumer<String> consumer) {
        super(template);
        this.consumer = consumer;
    }

    @Override
    public void setValue(String value) {
        consumer.accept(value);
    }
}
