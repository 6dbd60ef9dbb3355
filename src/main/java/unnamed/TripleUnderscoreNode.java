/*
 * Represents a compound node that joins qualifier and name with a triple underscore and an
 * optional dot. Equality requires the exact same class, so a double-underscore node and a
 * triple-underscore node never compare equal.
 */
package unnamed;

/**
 * Describes a hierarchical separator (triple underscore).
 */

public final class TripleUnderscoreNode extends CompoundNode 
{    

    public TripleUnderscoreNode(Qualifier prefix, Token node)
    {
        // The two-argument form leaves the dot out of the rendered text.
        this(prefix, node, false);
    }

    public TripleUnderscoreNode(Qualifier prefix, Token node, boolean dotted)
    {
        super(prefix, node, dotted);
    }

    @Override
    public boolean equals(Object other) 
    {
        // Defaults to true for the identity case. Qualifiers are matched by reference first and
        // then by equals, names are compared null-safely, and the dotted flag is not checked.
        boolean result = true;
        if (this==other) {

        } else if (other==null) {
            result = false;
        } else if (this.getClass().equals(other.getClass())) {
            TripleUnderscoreNode compound = (TripleUnderscoreNode)other;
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
        // Multiplies the qualifier hash by 37, or uses 17 when there is no qualifier. Equal nodes
        // share a qualifier, so their hashes match.
        return qualifier!=null ? qualifier.hashCode() * 37 : 17;
    }

    @Override
    public String toString()
    {
        final StringBuilder buf = new StringBuilder();
        if (qualifier!=null) {
            buf.append(qualifier.toString());
        }
        // A qualifier printed as "pkg" with name "item" and no dot yields "pkg___item".
        buf.append("___");
        if (dotted) {
            buf.append('.');
        }
        if (this.name!=null) {
            buf.append( this.name.toString() );
        }
        return buf.toString();
    }

}
