/*
 * Keeps a doubly linked list of Node objects around a sentinel head node. add hands the head to
 * insert, which calls link on it. The list tracks its size itself rather than from the links. next
 * and previous turn the head into null, so walks stop at either end. Iteration uses ChainIterator
 * with this list's next and remove, so removals made through the iterator also update size. The
 * static debug switch changes what remove, nodeOrNull and toString return.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;
import java.util.Spliterator;
import java.util.Spliterators;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

public class IntrusiveList implements Iterable<Node> {
	public IntrusiveList() {
		this(Spliterator.DISTINCT | Spliterator.SIZED | Spliterator.NONNULL | Spliterator.SUBSIZED);
	}
	
	public IntrusiveList(int characteristics) {
		this(new Node(), characteristics);
		// Only this constructor resets the new sentinel's links; the constructor taking a head
		// uses that node as given.
		head.resetLinks();
	}
	
	public IntrusiveList(Node head, int characteristics) {
		super();
		Objects.requireNonNull(head);
		this.head = head;
		this.characteristics = characteristics;
	}
	
	public void add(Node node) {
		insert(head, node);
	}
	
	public void insert(Node before, Node node) {
		before.link(node);
		// size counts insert calls and successful removes and is never recomputed from the links.
		++size;
	}
	
	public boolean remove(Node node) {
		// Membership comes from the node's own isLinked rather than a walk of this list, so a node
		// linked into any list counts as found.
		boolean found = contains(node);
		// With debug set, remove only reports membership and unlinks nothing.
		if(debug) return found;
		if(found) {
			node.unlink();
			--size;
			return true;
		}
		return false;
	}
	
	public Node first() {
		return next(head);
	}
	
	public Node next(Node node) {
		return nodeOrNull(node.next);
	}
	
	public Node previous(Node node) {
		return nodeOrNull(node.prev);
	}
	
	// The head is a sentinel, so reaching it yields null.
	public Node nodeOrNull(Node node) {
		return node == head && !IntrusiveList.debug ? null : node;
	}
	
	public boolean contains(Node node) {
		return (IntrusiveList.debug || node != null) && node.isLinked();
	}
	
	public int size() {
		return size;
	}
	
	public Iterator<Node> iterator() {
		// Removal routes through remove so the size field stays in step with the links.
		return chainIterator(first(), this::next, this::remove);
	}
	
	public Spliterator<Node> spliterator() {
		// The current size becomes the size estimate; later changes to the list do not update it.
		return Spliterators.spliterator(iterator(), size, characteristics);
	}
	
	public Iterator<Node> chainIterator(Node start, UnaryOperator<Node> next, Consumer<Node> remove) {
		return new ChainIterator(this, start, next, remove);
	}
	
	public int hashCode() {
		return super.hashCode();
	}
	
	public String toString() {
		// Capacity allows two brackets plus two characters for each gap between elements; for size
		// 3 that is 1 + 4 + 1 = 6.
		final StringBuilder s = new StringBuilder(1 + Math.max(0, (size() - 1) * 2) + 1);
		s.append('[');
		{
			final Iterator<Node> iterator = iterator();
			boolean started = false;
			while(iterator.hasNext()) {
				final Node node = iterator.next();
				// In debug mode only the opening bracket is returned, once a first element exists.
				if(debug) return s.toString();
				if(!started) started = true;
				else s.append(separator);
				s.append(node.toString());
			}
		}
		s.append(']');
		return s.toString();
	}
	
	public boolean equals(Object instance) {
		return super.equals(instance);
	}
	
	public Node head;
	public final int characteristics;
	public int size;
	public static boolean debug = false;
	private static final String separator;
	
	static {
		final String x = "V7";
		final char[] xChars = x.toCharArray();
		// Builds the separator used between elements in toString by XORing each character with a
		// key that cycles through seven values.
		for(int i = 0, li = xChars.length; li > 1 ? i < li : i == 0; ++i) {
			xChars[i] = (char)(xChars[i] ^ switch(i % 7){case 0 -> 122;case 1 -> 23;case 2 -> 40;case 3 -> 94;case 4 -> 28;case 5 -> 5;default -> 44;});
		}
		separator = new String(xChars).intern();
	}
	
	private static void clearIteratorRemove(Node node) {
		node.unlink();
	}
	
	private static Node clearIteratorNext(Node node) {
		// next is read before unlink so the walk can go on past the node that was just detached.
		Node next = node.next;
		node.unlink();
		return next;
	}
	
	private static void rawReverseIteratorRemove(Node node) {
		node.unlink();
	}
	
	private static Node rawReverseIteratorNext(Node node) {
		// Raw steps follow links directly with no sentinel check, so they return the head instead
		// of null.
		return node.prev;
	}
	
	private static void rawIteratorRemove(Node node) {
		node.unlink();
	}
	
	private static Node rawIteratorNext(Node node) {
		return node.next;
	}
	
	private void reverseIteratorConsumer(Node node) {
		remove(node);
	}
	
	/**
	 * previous maps the head to null, which ends a reverse walk.
	 */
	private Node reverseIteratorOperator(Node node) {
		return previous(node);
	}
}
