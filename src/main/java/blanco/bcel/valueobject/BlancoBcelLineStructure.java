/*
 * Holds one entry of a method's line list: an int number plus operation and operand strings. The
 * marshaller writes them as the Number, Operation and Operand children of a Line element.
 */
package blanco.bcel.valueobject;

/**
 * メソッドの行
 */
public class BlancoBcelLineStructure {
    /**
     * Defaults to 0 when never set, and is written as decimal text.
     */
    private int fNumber;

    private String fOperation;

    private String fOperand;

    public BlancoBcelLineStructure() {
    }


    public void setNumber(int argNumber) {
        fNumber = argNumber;
    }
    public int getNumber() {
        return fNumber;
    }

    public void setOperation(String argOperation) {
        fOperation = argOperation;
    }
    public String getOperation() {
        return fOperation;
    }

    public void setOperand(String argOperand) {
        fOperand = argOperand;
    }
    public String getOperand() {
        return fOperand;
    }


    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        final StringBuffer buf = new StringBuffer();
        buf.append("blanco.bcel.valueobject.BlancoBcelLineStructure[");
        buf.append("number=" + fNumber);
        buf.append(",operation=" + fOperation);
        buf.append(",operand=" + fOperand);
        buf.append("]");
        return buf.toString();
    }
}
