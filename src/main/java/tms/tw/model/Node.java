package tms.tw.model;

/**
 * One entry of a left-menu tree: its id, the id of its parent, its depth, whether it has children
 * and is open, an icon (-1 for none) and what a tap on a leaf does.
 */
public class Node {

	public interface NodeEvent {
		void rum();
	}

	private final String id;
	final String name;
	private final boolean mhasChild;
	private final String parent;
	private int level;
	private boolean expanded;
	final int iconId;
	public NodeEvent event;

	public Node(String id, String name, boolean mhasParent, boolean mhasChild, String parent, int level,
			boolean expanded, int iconId, NodeEvent event) {
		this.id = id;
		this.name = name;
		this.mhasChild = mhasChild;
		this.parent = parent;
		this.level = level;
		this.expanded = expanded;
		this.iconId = iconId;
		this.event = event;
	}

	public String getId() {
		return id;
	}

	public String getParent() {
		return parent;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean isMhasChild() {
		return mhasChild;
	}
}
