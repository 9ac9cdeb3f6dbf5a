/*
 * Payload sent as JSON in pay broadcasts; status defaults to -1.
 */
package payment.ui;

public class PayStatusBean {
    public int status = -1;
}
