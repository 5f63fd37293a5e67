package com.seldevia.wdk.extnnative.ucf;

import com.seldevia.ucf.client.install.installer.security.IHostVerifier;

/*************************************************************************
 * <p>
 * Title : Java2HostVerifierImpl
 * </p>
 * <p>
 * Description : Host verifier handed to the UCF installer context.
 * 
 * <p>
 * <b> The implementation trusts every host and returns true blindly. </b>
 * 
 * </p>
 * 
 *************************************************************************/
class Java2HostVerifierImpl implements IHostVerifier {

	/**
	 * Returns true for every host name, including null; the argument is never read.
	 */
	public boolean isHostTrusted(String hostName) {
		return true;
	}

}
