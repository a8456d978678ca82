/*
 * Immutable pair of an optional label and an applink flag, rendered as text by toString.
 */
package app.links;

public final class LinkStatus
{

	public final String label;

	public LinkStatus(String label, boolean isApplink)
	{
		this.label = label;
		this.applink = isApplink;
	}

	public final boolean applink;


	@Override
	public final String toString()
	{
		String status;
		if(this.applink){
			status = "Applink";
		}
		else{
			status = "Unclassified";
		}
		// A null label is omitted, so (null, true) prints Applink and ("x", false) prints
		// Unclassified(x).
		if(this.label != null) {
			status += "(" + this.label + ")";
		}
		return status;
	}

}
