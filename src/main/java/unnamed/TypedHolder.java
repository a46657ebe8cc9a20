/*
 * Empty generic type pairing a ProtoMessage subtype with a second type parameter.
 */
package unnamed;

public class TypedHolder<ContainingType extends ProtoMessage, Type> {}
