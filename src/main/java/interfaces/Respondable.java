/*
 * Callback receiving each SavageRequest that ScriptConnection's reader loop deserializes.
 */
package interfaces;

import net.SavageRequest;

public interface Respondable {

	public void respond(SavageRequest o);
}
