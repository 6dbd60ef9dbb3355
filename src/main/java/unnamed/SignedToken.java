/*
 * Adds a toggleable sign to a token: getText and toString put "-" before the text when negative is
 * set, and hashCode multiplies the text hash by 17.
 */
package unnamed;

/**
 * Describes a signed token.
 */

public abstract class SignedToken extends Token 
{

    protected boolean negative = false;

    protected SignedToken(String name)
    {
        super(name);
    }

    @Override
    public String getText() 
    {
        return negative ? "-"+this.text : this.text;
    }

    @Override
    public int hashCode() 
    {
        return negative ? this.text.hashCode() * 17 : this.text.hashCode();
    }

    public boolean isNegative() 
    {
        return this.negative;
    }

    public void negate() 
    {
        // Toggles the sign, so two calls restore the original sign.
        this.negative = !this.negative;
    }

    @Override
    public String toString()
    {
        return negative ? "-"+text : text;
    }

}
