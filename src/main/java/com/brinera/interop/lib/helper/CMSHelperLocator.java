/*
 * Eagerly created singleton that hands out registry helpers. Each get method builds a new helper
 * from the same four arguments, so nothing is cached or shared between calls, and each helper gets
 * its own base-constructor setup.
 */
package com.brinera.interop.lib.helper;

import com.brinera.css.CSSUserProvisioningAPIIF;
import com.brinera.css.common.CSSUserIF;
import com.brinera.hit.registry.Registry;
import com.brinera.interop.common.CMSContext;
import com.brinera.interop.lib.OperationFailedException;

public class CMSHelperLocator {

    /**
     * Set once by the static initializer; the private constructor keeps it the only instance.
     */
    private static CMSHelperLocator cmsl = null;

    static {
        cmsl = new CMSHelperLocator();
    }

    private CMSHelperLocator() {
    }

    public static CMSHelperLocator getInstance() {
        return cmsl;
    }

    public AdminProjectHelper getAdminProjectHelper(CMSContext cmsContext, Registry registry, CSSUserIF cssUser,
                                                    CSSUserProvisioningAPIIF provapi) throws OperationFailedException {
        return new AdminProjectHelper( cmsContext, registry,cssUser,provapi);
    }


    public RegistrationHelper getRegistrationHelper(CMSContext cmsContext, Registry registry,
                                                    CSSUserIF cssUser,
                                                    CSSUserProvisioningAPIIF provapi)
        throws OperationFailedException {
        return new RegistrationHelper(cmsContext, registry,cssUser, provapi);
    }


    public ApplicationHelper getApplicationHelper(CMSContext cmsContext, Registry registry, CSSUserIF cssUser,
                                                  CSSUserProvisioningAPIIF provapi) throws OperationFailedException {
        // Returns a fresh ApplicationHelper on every call; any constructor exception passes
        // straight through to the caller.
        return new ApplicationHelper(cmsContext, registry, cssUser, provapi);
    }


    public ProductHelper getProductHelper(CMSContext cmsContext, Registry registry, CSSUserIF cssUser,
                                          CSSUserProvisioningAPIIF provapi) throws OperationFailedException {
        return new ProductHelper(cmsContext, registry, cssUser, provapi);
    }


}
