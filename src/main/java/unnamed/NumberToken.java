/*
 * Holds a number either as a literal with its radix or as an int value, with the sign kept in the
 * inherited negative flag. Equality, hashing and printing work on the string form of whichever
 * representation is set.
 */
package unnamed;

/**
 * Describes a number.
 */

public final class NumberToken extends SignedToken 
{

    public static final NumberToken ONE = new NumberToken("1", 10);

    private final int radix;
    private final int value;

    public NumberToken(int value)
    {
        // In the int form the text stays null, so equals, hashCode and toString all go through the
        // printed value.
        super((String)null);
        this.radix = 10;
        this.value = value;
    }

    public NumberToken(String literal, int radix)
    {
        super(literal);
        this.radix = radix;
        // In the literal form the value stays 0, and the digits live only in the text.
        this.value = 0;
    }    

    @Override
    public boolean equals(Object other) 
    {
        return (this==other) ? true
            : (!(other instanceof NumberToken)) ? false
            : (this.text==null || ((SignedToken)other).text==null) ? this.toString().equals(other.toString())
                : (this.text.equals(((SignedToken)other).text) 
                && (this.negative==((SignedToken)other).negative));
    }    

    public int getValue()
    {
        return value;
    }

    public int getRadix() 
    {
        return this.radix;
    }

    @Override
    public int hashCode() 
    {
        // The inherited hash reads the text, so tokens with null text hash their printed form
        // instead.
        return (this.text==null || this.negative)
            ? this.toString().hashCode()
            : super.hashCode();
    }

    @Override
    public String toString()
    {
        // In the int form, a value of 5 negated prints "-5", and -3 negated prints "3".
        return (this.text==null) ? 
            ( this.negative 
              ? Integer.toString(value*-1) 
              : Integer.toString(value) ) :
            ( this.negative 
              ? "-"+this.text :
                this.text );
    }

}
