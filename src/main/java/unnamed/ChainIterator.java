/*
 * Walks a chain of nodes from a start node, asking the supplied step function for each successor
 * until it returns null. Removals are handed to the supplied callback. next remembers the node it
 * returns so that remove can act on it once.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

public class ChainIterator implements Iterator<Node> {
	public ChainIterator(IntrusiveList list, Node start, UnaryOperator<Node> next, Consumer<Node> remove) {
		this.current = start;
		this.next = next;
		this.remove = remove;
	}
	
	public boolean hasNext() {
		return current != null;
	}
	
	// The following node is taken before returning, so the returned one may be removed.
	public Node next() {
		if(current == null) throw new NoSuchElementException();
		last = current;
		current = next.apply(current);
		return last;
	}
	
	public void remove() {
		if(last == null) throw new IllegalStateException();
		remove.accept(last);
		// Cleared so that a second remove without a next call in between throws
		// IllegalStateException.
		last = null;
	}
	
	private Node current;
	private Node last;
	private final UnaryOperator<Node> next;
	private final Consumer<Node> remove;
}
