package unnamed;

import java.util.List;

/**
 Allows the construction of language syntax tree nodes.
 */
public interface NodeFactory
{

    /**
     Determines whether the named node can be
     * identified by the <code>name</code> argument.
     * @param name the node name
     * @return <code>true</code> if the named node can
     * be identified, otherwise <code>false</code>.
     */

    boolean createName(String name);

    /**
     Gets a new compound node instance.
     * @param qualifier identifies parent package
     * @param name the name
     * @return a newly created <tt>CompoundNode</tt> instance
     * @see #createCompound(Qualifier, Token, boolean)
     */

    CompoundNode createCompound(Qualifier qualifier, Token name);

    /**
     Gets a new compound node instance with separator.
     * @param qualifier identifies containing package
     * @param name the name
     * @param dotted whether a dot follows the separator
     * @return a newly created <tt>CompoundNode</tt> instance
     */

    CompoundNode createCompound(Qualifier qualifier, Token name, boolean dotted);

    /**
     Gets a new qualifier instance.
     * @param name the full-qualified (including package information) name
     * @return a newly created <tt>Qualifier</tt> instance
     * @see #parseSegments(String)
     */

    Qualifier createQualifier(String name);

    /**
     Gets a new identifier.
     * @param name the identifier name
     * @return a newly created <tt>Token</tt> instance
     */

    Token createIdentifier(String name);

    /**
     Gets a joined compound node instance.
     * @param qualifier identifies containing package
     * @param name the name
     * @return a newly created <tt>CompoundNode</tt> instance
     * @see #createCompound(Qualifier, Token, boolean)
     */

    CompoundNode createJoinedCompound(Qualifier qualifier, Token name);

    /**
     Gets a new compound node instance.
     * @param qualifier identifies containing package
     * @param name the name
     * @return a newly created <tt>CompoundNode</tt> instance
     * @see #createCompound(Qualifier, Token, boolean)
     */

    CompoundNode createNode(Qualifier qualifier, Token name);

    /**
     Gets a new wrapped node instances.
     * @param qualifier identifies containing package
     * @param name the name
     * @param wrapped the object to wrap
     * @return a newly wrapped <tt>Wrapper</tt> instance
     */

    Wrapper createNode(Qualifier qualifier, Token name, Token wrapped);

    /**
     Gets a new wrapped node instances.
     * @param wrapped the object to wrap
     * @return a newly wrapped <tt>Wrapper</tt> instance
     */

    Wrapper createWrapper(Token wrapped);

    /**
     Gets a new wrapped node instances.
     * @param qualifier identifies containing package
     * @return a newly wrapped <tt>Wrapper</tt> instance
     */

    Wrapper createWrapper(Qualifier qualifier);

    /**
     Gets a new wrapper node.
     * @param qualifier identifies containing package
     * @param name the name of the parent node
     * @return a newly wrapped <tt>Wrapper</tt> instance
     */

    Wrapper createWrapper(Qualifier qualifier, Token name);

    /**
     Gets a number by value.
     * @param value the number value
     * @return a newly created <tt>NumberToken</tt> instance
     */

    NumberToken createNumber(int value);

    /**
     Gets a number by string representation and radix.
     * @param literal the number digits
     * @param radix the number base
     * @return a newly created <tt>NumberToken</tt> instance
     */

    NumberToken createNumber(String literal, int radix);

    /**
     Creates a writer for code.
     * @param buffer the output target buffer
     * @return a new <tt>Writer</tt> instance
     */

    Writer createWriter(final StringBuilder buffer);

    /**
     Parses segments of a full-qualified name.
     * @param name the full-qualified (including package information) name
     * @return a <tt>List</tt> object, each entry represents a segment
     * of the full-qualified name
     * @see #createSegment(String)
     */
    List<Segment> parseSegments(String name);

    /**
     Gets a new segments instance.
     * @param name the segment name
     * @return a newly created <tt>Segment</tt> instance
     */

    Segment createSegment(String name);

    /**
     Describes the node factory implementation.
     * @return a literal that describes the factory instance.
     */
    String describe();
}
