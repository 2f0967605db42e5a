/*
 * An abstract subclass of BaseComponent that adds no members.
 */
package unnamed;

public abstract class AdapterBase extends BaseComponent{}
