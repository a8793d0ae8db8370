/*
 * Raised as the SSO failure when no matching Dropbox app is found.
 */
package cn.sharesdk.dropbox;

public class DropboxClientNotExistsException extends Exception {
	private static final long serialVersionUID = 6350301011951802224L;

}
