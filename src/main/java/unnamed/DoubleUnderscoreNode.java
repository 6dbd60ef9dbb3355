/*
 * Represents a compound node whose qualifier and name are joined by a double underscore,
 * optionally followed by a dot. Equality and hashing use the qualifier and name inherited from
 * CompoundNode, while toString also renders the dotted flag.
 */
package unnamed;

/**
 * Describes a hierarchical separator (double underscore).
 */

public final class DoubleUnderscoreNode extends CompoundNode 
{    

    public DoubleUnderscoreNode(Qualifier qualifier, Token node)
    {
        // Passes dotted as false, so the rendered form has no dot after the separator.
        this(qualifier, node, false);
    }

    public DoubleUnderscoreNode(Qualifier qualifier, Token node, boolean dotted)
    {
        super(qualifier, node, dotted);
    }

    @Override
    public boolean equals(Object other) 
    {
        // Starts true so the identity branch needs no body. Only class, qualifier and name are
        // compared, so two nodes that differ only in the dotted flag are equal.
        boolean result = true;
        if (this==other) {

        } else if (other==null) {
            result = false;
        } else if (this.getClass().equals(other.getClass())) {
            DoubleUnderscoreNode compound = (DoubleUnderscoreNode)other;
            if (this.qualifier==compound.qualifier) {
                if ((this.name==null) || (compound.name==null)) {
                    if (this.name!=compound.name) result = false;
                } else {
                    result = this.name.equals(compound.name);
                }    
            } else if ((this.qualifier==null) || (compound.qualifier==null)) {
                result = false;
            } else if (this.qualifier.equals(compound.qualifier)) {
                if ((this.name==null) || (compound.name==null)) {
                    if (this.name!=compound.name) result = false;
                } else {
                    result = this.name.equals(compound.name);
                }    
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public int hashCode() 
    {
        // Hashes only the qualifier, which equal nodes share, so the hash stays consistent with
        // equals. A null qualifier gives the constant 19.
        return qualifier!=null ? qualifier.hashCode() * 41 : 19;
    }

    @Override
    public String toString()
    {
        final StringBuilder buf = new StringBuilder();
        if (qualifier!=null) {
            buf.append(qualifier.toString());
        }
        // A qualifier rendered as "pkg", name "item" and dotted set give "pkg__.item".
        buf.append("__");
        if (dotted) {
            buf.append('.');
        }
        if (this.name!=null) {
            buf.append( this.name.toString() );
        }
        return buf.toString();
    }
}
