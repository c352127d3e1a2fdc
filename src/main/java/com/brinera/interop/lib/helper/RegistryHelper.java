/*
 * Wraps a registry API, an acting user and a user-provisioning API behind methods that create,
 * re-register, move, rename and delete applications and application groups (PROJECT components),
 * and that store, read and remove product files. A product id is cut to a code, the text before
 * its first dash, and getComponentTypeforProductCode turns that code into the ComponentType that
 * keys every product-file operation. The application create, re-register and delete methods, and
 * deleteApplicationGroup, open a registry transaction and roll it back when they fail. After
 * committing, they call the provisioning API with the id built by getAppIdforCSS, and a failure
 * there is only logged. The listing methods wrap components in ApplicationResource,
 * ProjectResource or ProductResource objects that hold a reference to this helper.
 */
package com.brinera.interop.lib.helper;

import com.brinera.css.CSSException;
import com.brinera.css.CSSUserProvisioningAPIIF;
import com.brinera.css.common.CSSUserIF;
import com.brinera.hit.registry.ApplicationComponent;
import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.Registry;
import com.brinera.hit.registry.RegistryUtils;
import com.brinera.hit.registry.exceptions.RegistryException;
import com.brinera.interop.common.CMSClientLogger;
import com.brinera.interop.i18n.CMSClientMessageResources;
import com.brinera.interop.lib.ApplicationResource;
import com.brinera.interop.lib.OperationFailedException;
import com.brinera.interop.lib.ProductResource;
import com.brinera.interop.lib.ProjectResource;
import com.brinera.interop.lib.SDKConstants;
import com.brinera.interop.lib.util.ClientUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class RegistryHelper {

	/**
	 * Registry through which most lookups, links, stores, file operations and transactions in this
	 * class go; the rest go through the static RegistryUtils methods.
	 */
	private final Registry regApi;

	/**
	 * Acting user. getUserName(user) fills the owner property of new or re-registered applications
	 * and groups, and its principal and identity are what role grants and provisioning deletes are
	 * made for.
	 */
	private final CSSUserIF user;

	/**
	 * Provisioning API, called after a registry commit to grant the fixed role on an application
	 * or to delete an application. Every CSSException it throws is caught locally, so it never
	 * undoes a registry change.
	 */
	private final CSSUserProvisioningAPIIF provapi;

	/**
	 * Source of the localized message text carried by every OperationFailedException this class
	 * throws.
	 */
	private CMSClientMessageResources cmsClientMessageResources;

	/**
	 * The 18 product types this client handles. getCMSRegisterdProducts keeps only registry
	 * products whose type is listed here, and createProduct consults it for an absent product.
	 * Every type returned by getComponentTypeforProductCode is in this list.
	 */
	private final List cmsProducts = Arrays.asList(new ComponentType[] {
	    ComponentType.SHARED_SERVICES_PRODUCT, ComponentType.WORKSPACE, ComponentType.EPMA_PRODUCT, ComponentType.PLANNING_PRODUCT, ComponentType.FINANCIAL_MANAGEMENT_PRODUCT,
	    ComponentType.PERFORMANCE_SCORECARD_PRODUCT, ComponentType.FDM_PRODUCT, ComponentType.CALC_MANAGER_PRODUCT, ComponentType.BUSINESS_RULES_PRODUCT, ComponentType.ESSBASE_PRODUCT,
	    ComponentType.PROFITABILITY_PRODUCT, ComponentType.AIF_PRODUCT, ComponentType.STRATEGIC_FINANCE_PRODUCT, ComponentType.FORECASTER_PRODUCT, ComponentType.BIEE_PRODUCT,ComponentType.IOP_PRODUCT,
	    ComponentType.FINANCIAL_CLOSE_PRODUCT, ComponentType.DISC_MAN_PRODUCT });

	/**
	 * Private, so instances come only from getInstance. The four references are kept exactly as
	 * passed.
	 */
	private RegistryHelper(final Registry regApi, final CSSUserIF user, final CSSUserProvisioningAPIIF provapi, final CMSClientMessageResources cmsClientMessageResources) {
		this.regApi = regApi;
		this.user = user;
		this.provapi = provapi;
		this.cmsClientMessageResources = cmsClientMessageResources;
	}

	/**
	 * Builds a new helper on every call. Nothing is cached, and separate instances share only the
	 * objects passed in.
	 */
	public static RegistryHelper getInstance(final Registry regApi, final CSSUserIF user, final CSSUserProvisioningAPIIF provapi, final CMSClientMessageResources cmsClientMessageResources) {
		return new RegistryHelper(regApi, user, provapi, cmsClientMessageResources);
	}

	/**
	 * Never registers a product. If productName names a product already in the registry, a file
	 * whose name does not end in .product or .Product is stored under that product's type and the
	 * method returns; a .product file is ignored. If the product is absent, the method always
	 * throws. doesProductExist already throws PRECONDITION_ERROR for a name without a dash and
	 * NOT_SUPPORTED for an unknown code. For example, "HFM-1" with file "a.xml" saves a.xml when
	 * that product is registered.
	 */
	public void createProduct(final String productName, final String filename, final InputStream inputStream) throws OperationFailedException {
		CMSClientLogger.debug("75081");

		// If product already exists do not create it
		if (doesProductExist(productName)) {
			// if user file upload only add file to the existing product
			if (!filename.endsWith(".product") && !filename.endsWith(".Product")) {
				// The suffix test matches only the two spellings .product and .Product, so a name
				// such as "app.PRODUCT" is saved like any other file.
				CMSClientLogger.debug("75083", new Object[] { filename, productName });

				saveProductFileContent(productName, filename, inputStream);

				CMSClientLogger.debug("75084", new Object[] { filename, productName });
			}
			CMSClientLogger.debug("75082");

			return;
		} else {

			CMSClientLogger.debug("75034", new Object[] { productName });
			final String productCode = ClientUtil.getProductCode(productName);
			CMSClientLogger.debug("75035", new Object[] { productCode });

			CMSClientLogger.debug("75036", new Object[] { productCode });
			final ComponentType componentType = this.getComponentTypeforProductCode(productCode);
			CMSClientLogger.debug("75037", new Object[] { componentType.toString() });
			// a known product that is not installed, otherwise an unsupported one
			if (cmsProducts.contains(componentType)) {
				// A product whose type is in cmsProducts but has no registry component ends here
				// with RESOURCE_DOES_NOT_EXISTS.
				CMSClientLogger.debug("75060", new Object[] { productName });
				throw new OperationFailedException(SDKConstants.RESOURCE_DOES_NOT_EXISTS, this.cmsClientMessageResources.getMessage("error.product.doesnt.exist"));
			} else {
				CMSClientLogger.debug("75061", new Object[] { productName });
				throw new OperationFailedException(SDKConstants.NOT_SUPPORTED, this.cmsClientMessageResources.getMessage("error.product.not.supported"));
			}
		}

	}

	/**
	 * Registers a new APPLICATION component under the product named by productId, linked to
	 * applGrp when it is not null. Building and filling the component, looking up the product,
	 * saving the register file, linking and storing all run in one transaction. A
	 * RegistryException is rolled back and turned into REGISTRY_ERROR "error.create.app". An
	 * OperationFailedException, such as a missing product, a bad product id or a failed file save,
	 * is rolled back and rethrown as is.
	 */
	public void createApplication(final String productId, final String id, final String name, final String filename, final InputStream inputStream, final Component applGrp)
	    throws OperationFailedException, RegistryException {
		CMSClientLogger.debug("75087");

		ApplicationComponent appl = null;
		Component prod = null;

		try {
			CMSClientLogger.debug("75089");
			// Every registry change until commitTransaction belongs to this transaction, and both
			// catch blocks below roll it back before they throw.
			this.regApi.beginTransaction();

			// CREATE A COMPONENT for the new application
			appl = (ApplicationComponent) this.regApi.newComponent(ComponentType.APPLICATION);
			// id must contain a dot, because getAppIdforCSS splits at the last one; "prov1.HFM"
			// becomes "HFM:prov1". The value is used only for the role grant after the commit.
			final String appId = this.getAppIdforCSS(id);

			// A null component from newComponent is treated as a registry failure and leaves
			// through the rollback path in the OperationFailedException catch.
			if (appl == null) {
				CMSClientLogger.debug("75101");
				throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.create.app"));
			}

			// SET PROPERTIES FOR COMPONENT
			CMSClientLogger.debug("75088", new Object[] { productId });

			// set id
			CMSClientLogger.debug("75092", new Object[] { id });
			appl.setId(id);

			// set name
			CMSClientLogger.debug("75093", new Object[] { name });
			appl.setName(name);

			// set owner
			CMSClientLogger.debug("75078", new Object[] { "owner", id });
			// The owner is stored as login@provider, as built by getUserName.
			appl.setPropertyValue("owner", this.getUserName(this.user));

			// set register file
			CMSClientLogger.debug("75078", new Object[] { "register_file", id });
			appl.setPropertyValue("register_file", filename);

			// not yet processed by CES
			CMSClientLogger.debug("75078", new Object[] { "isCESProcessed", id });
			// Stored as the string "false". Every create and re-register method in this class
			// resets isCESProcessed the same way.
			appl.setPropertyValue("isCESProcessed", String.valueOf(false));

			// add the new component as a link to the product
			CMSClientLogger.debug("75094");
			// getProduct throws RESOURCE_DOES_NOT_EXISTS when the product component is missing,
			// and the OperationFailedException catch then rolls back.
			prod = this.getProduct(productId);

			CMSClientLogger.debug("75059", new Object[] { productId });

			// Save the product file
			CMSClientLogger.debug("75083", new Object[] { filename, productId });
			// The file goes into the file area of the product's component type, chosen only by
			// type and filename, and not into an area of the application.
			this.saveProductFileContent(productId, filename, inputStream);
			CMSClientLogger.debug("75084", new Object[] { filename, productId });
			// check whether its ESB
			CMSClientLogger.debug("75034", new Object[] { productId });
			final String productCode = ClientUtil.getProductCode(productId);
			CMSClientLogger.debug("75035", new Object[] { productCode });
			// Exact, case-sensitive comparison: only the codes ESBAPP and ESB take the cluster
			// branch, although getComponentTypeforProductCode maps BPM to the same type.
			if (productCode.equals("ESBAPP") || productCode.equals("ESB")) {
				CMSClientLogger.debug("75095", new Object[] { productId });
				// set this cluster as a cluster to pass methods
				CMSClientLogger.debug("75096", new Object[] { productId });
				// This branch links the product with the three-argument setLink and the value 2,
				// where the other branch uses the plain two-argument form.
				this.regApi.setLink(prod, appl, 2);
				if (applGrp != null) {
					CMSClientLogger.debug("75097", new Object[] { applGrp.getName() });
					this.regApi.setLink(applGrp, appl);
				}
				// check to see if the application already is added to the cluster
				final List clusters = prod.getChildren(ComponentType.CLUSTER);
				// only the first cluster is checked
				if (clusters.size() > 0) {
					// Only the product's first CLUSTER child is compared, by exact name, with
					// applGrp. For example, with clusters [C1, C2] and applGrp named C2, no
					// cluster link is added.
					final Component clusterTmp = (Component) clusters.get(0);
					if (applGrp != null && clusterTmp.getName().equals(applGrp.getName())) {
						// add the app to the cluster
						CMSClientLogger.debug("75099", new Object[] { clusterTmp.getName() });
						this.regApi.setLink(clusterTmp, appl);
					}
				}
				CMSClientLogger.debug("75098");
				// Only the new application is stored here. The product, group and cluster
				// components it was linked to are not stored by this method.
				this.regApi.storeComponent(appl);
			} else {
				CMSClientLogger.debug("75096", new Object[] { productId });
				this.regApi.setLink(prod, appl);
				// add the new component as a link to the application group
				if (applGrp != null) {
					CMSClientLogger.debug("75097", new Object[] { applGrp.getName() });
					this.regApi.setLink(applGrp, appl);
				}
				CMSClientLogger.debug("75098");
				this.regApi.storeComponent(appl);
			}

			// write data to DB
			CMSClientLogger.debug("75090");
			// Nothing after this commit can roll back. The only later call is the role grant, and
			// its CSSException is caught on the spot.
			this.regApi.commitTransaction();

			// add to CSS the role your as an admin for this provider
			try {
				CMSClientLogger.debug("75107", new Object[] { this.user.getLoginName() });
				final Map<String, String> environment = new HashMap<String, String>();
				// A single fixed role string is granted to the acting user for appId, with an
				// empty environment map.
				final String[] roles = new String[] { "native://DN=cn=HUB:2,ou=HUB,ou=Roles,dc=css,dc=hyperion,dc=com?ROLE" };
				this.provapi.setRolesList(environment, this.user.getPrincipal(), this.user.getIdentity(), roles, appId, true);
			} catch (final CSSException e) {
				// A failed grant is logged at error level with the login name and not rethrown, so
				// the caller sees success and the application stays registered.
				CMSClientLogger.debug("75119", new Object[] { e });
				CMSClientLogger.error("85001", new Object[] { this.user.getLoginName() });
			}

		} catch (final RegistryException e) {
			CMSClientLogger.debug("75120", new Object[] { e });
			CMSClientLogger.error("85000");
			this.regApi.rollbackTransaction();
			// The original RegistryException reaches only the debug log. Callers get
			// REGISTRY_ERROR with the localized "error.create.app" message.
			throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.create.app"));
		} catch (final OperationFailedException e) {
			CMSClientLogger.error("85000");
			this.regApi.rollbackTransaction();
			throw e;
		}
		CMSClientLogger.debug("75088");
	}

	/**
	 * Same steps as the overload that takes a Component, but the group is resolved by name inside
	 * the transaction. A non-empty cluster name is looked up and created when missing. A null or
	 * "" name means "Default Application Group", which must already exist; otherwise getAppGroup
	 * throws and the transaction rolls back.
	 */
	public void createApplication(final String productId, final String id, final String name, final String filename, final InputStream inputStream, final String cluster) throws OperationFailedException,
	    RegistryException {
		CMSClientLogger.debug("75087");

		ApplicationComponent compAppl = null;
		Component applGrp = null;
		Component compProd = null;
		try {
			CMSClientLogger.debug("75089");
			this.regApi.beginTransaction();
			// check if ApplicationGroup exists or not if not then create a new app group else use existing one
			if (cluster != null && !cluster.equals("")) {
				try {
					CMSClientLogger.debug("75103", new Object[] { cluster });
					// getAppGroup reports absence by throwing, so the catch below is the create
					// path. createApplicationGroup opens no transaction of its own and stores the
					// group while this method's transaction is open.
					applGrp = this.getAppGroup(cluster);
				} catch (final OperationFailedException e) {
					// create an application group with the app otherwise
					applGrp = this.createApplicationGroup(cluster);
				}
			} else {
				CMSClientLogger.debug("75102");
				applGrp = this.getAppGroup("Default Application Group");
			}

			// Computed before the component is created; id must contain a dot, as getAppIdforCSS
			// requires.
			final String appId = this.getAppIdforCSS(id);
			// CREATE A COMPONENT for the new application
			compAppl = (ApplicationComponent) this.regApi.newComponent(ComponentType.APPLICATION);

			if (compAppl == null) {
				CMSClientLogger.debug("75101");
				throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.create.app"));
			}

			// SET PROPERTIES FOR COMPONENT
			CMSClientLogger.debug("75088", new Object[] { productId });

			// set id
			CMSClientLogger.debug("75092", new Object[] { id });
			compAppl.setId(id);

			// set name
			CMSClientLogger.debug("75093", new Object[] { name });
			compAppl.setName(name);

			// set owner
			CMSClientLogger.debug("75078", new Object[] { "owner", id });
			compAppl.setPropertyValue("owner", this.getUserName(user));

			// set register file
			CMSClientLogger.debug("75078", new Object[] { "register_file", id });
			compAppl.setPropertyValue("register_file", filename);

			// not yet processed by CES
			CMSClientLogger.debug("75078", new Object[] { "isCESProcessed", id });
			compAppl.setPropertyValue("isCESProcessed", String.valueOf(false));

			// add the new component as a link to the product
			CMSClientLogger.debug("75094");
			compProd = this.getProduct(productId);

			CMSClientLogger.debug("75059", new Object[] { productId });

			// Save the product file
			CMSClientLogger.debug("75083", new Object[] { filename, productId });
			this.saveProductFileContent(productId, filename, inputStream);
			CMSClientLogger.debug("75084", new Object[] { filename, productId });
			// check whether its ESB
			CMSClientLogger.debug("75034", new Object[] { productId });
			final String productCode = ClientUtil.getProductCode(productId);
			CMSClientLogger.debug("75035", new Object[] { productCode });
			if (productCode.equals("ESBAPP") || productCode.equals("ESB")) {
				CMSClientLogger.debug("75095", new Object[] { productId });
				// set this cluster as a cluster to pass methods
				CMSClientLogger.debug("75096", new Object[] { productId });
				this.regApi.setLink(compProd, compAppl, 2);
				// applGrp is never null here, because each lookup path above either returns a
				// group or throws.
				CMSClientLogger.debug("75097", new Object[] { applGrp.getName() });
				this.regApi.setLink(applGrp, compAppl);
				// check to see if the application already is added to the cluster
				final List clusters = compProd.getChildren(ComponentType.CLUSTER);
				// only the first cluster is checked
				if (clusters.size() > 0) {
					final Component clusterTmp = (Component) clusters.get(0);
					// As in the other overload, only the first CLUSTER child of the product is
					// compared with the resolved group, by exact name.
					if (clusterTmp.getName().equals(applGrp.getName())) {
						// add the app to the cluster
						this.regApi.setLink(clusterTmp, compAppl);
					}
				}
				CMSClientLogger.debug("75098");
				this.regApi.storeComponent(compAppl);
			} else {
				CMSClientLogger.debug("75096", new Object[] { productId });
				this.regApi.setLink(compProd, compAppl);
				// add the new component as a link to the application group
				if (applGrp != null) {
					CMSClientLogger.debug("75097", new Object[] { applGrp.getName() });
					this.regApi.setLink(applGrp, compAppl);
				}
				CMSClientLogger.debug("75098");
				this.regApi.storeComponent(compAppl);
			}

			// write data to DB
			CMSClientLogger.debug("75090");
			// After this commit only the role grant remains, and its failure is logged without
			// undoing the registration.
			this.regApi.commitTransaction();

			// add to CSS the role your as an admin for this provider
			try {
				CMSClientLogger.debug("75107", new Object[] { this.user.getLoginName() });
				// setRolesList receives an empty environment map in every method of this class.
				final Map environment = new HashMap();
				final String[] roles = new String[] { "native://DN=cn=HUB:2,ou=HUB,ou=Roles,dc=css,dc=hyperion,dc=com?ROLE" };
				this.provapi.setRolesList(environment, this.user.getPrincipal(), this.user.getIdentity(), roles, appId, true);
			} catch (final CSSException e) {
				CMSClientLogger.debug("75119", new Object[] { e });
				CMSClientLogger.error("85001", new Object[] { this.user.getLoginName() });
			}

		} catch (final RegistryException e) {
			CMSClientLogger.debug("75120", new Object[] { e });
			CMSClientLogger.error("85000");
			this.regApi.rollbackTransaction();
			throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.create.app"));
		} catch (final OperationFailedException e) {
			CMSClientLogger.error("85000");
			this.regApi.rollbackTransaction();
			throw e;
		}
		CMSClientLogger.debug("75088");
	}

	/**
	 * Registers an application that has no instance file. register_file is set to the marker
	 * "noInstanceFile", which getProductFiles skips, and no file is saved. Group resolution is the
	 * same as in the cluster-name overload. The product link is always the plain two-argument
	 * setLink, whatever the product code.
	 */
	public void createApplication(final String productId, final String id, final String name, final String cluster) throws OperationFailedException, RegistryException {

		CMSClientLogger.debug("75087");

		ApplicationComponent compAppl = null;
		Component applGrp = null;
		Component compProd = null;
		try {
			CMSClientLogger.debug("75089");
			this.regApi.beginTransaction();

			// check if ApplicationGroup exists or not if not then create a new app group else use existing one
			if (cluster != null && !cluster.equals("")) {
				try {
					CMSClientLogger.debug("75103", new Object[] { cluster });
					applGrp = this.getAppGroup(cluster);
				} catch (final OperationFailedException e) {
					CMSClientLogger.debug("75104", new Object[] { cluster });
					// The missing group is created with the acting user as owner and stored while
					// this method's transaction is open.
					applGrp = this.createApplicationGroup(cluster);
				}
			} else {
				CMSClientLogger.debug("75102");
				applGrp = this.getAppGroup("Default Application Group");
			}

			// CREATE A COMPONENT for the new proxy
			compAppl = (ApplicationComponent) this.regApi.newComponent(ComponentType.APPLICATION);
			final String appId = this.getAppIdforCSS(id);

			if (compAppl == null) {
				CMSClientLogger.debug("75101");
				throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.create.app"));
			}
			// SET PROPERTIES FOR COMPONENT

			CMSClientLogger.debug("75088", new Object[] { productId });

			// set id
			CMSClientLogger.debug("75092", new Object[] { id });
			compAppl.setId(id);

			// set name
			CMSClientLogger.debug("75093", new Object[] { name });
			compAppl.setName(name);

			// set owner
			CMSClientLogger.debug("75078", new Object[] { "owner", id });
			compAppl.setPropertyValue("owner", this.getUserName(user));

			// not yet processed by CES
			CMSClientLogger.debug("75078", new Object[] { "isCESProcessed", id });
			compAppl.setPropertyValue("isCESProcessed", String.valueOf(false));

			// set register file
			CMSClientLogger.debug("75078", new Object[] { "register_file", id });
			// The same marker value is tested in getProductFiles, which leaves such applications
			// out when it collects register files.
			compAppl.setPropertyValue("register_file", "noInstanceFile");

			// add the new component as a link to the product
			CMSClientLogger.debug("75094");
			compProd = this.getProduct(productId);

			CMSClientLogger.debug("75059", new Object[] { productId });

			// set the proxy as a link to the product
			CMSClientLogger.debug("75096", new Object[] { productId });
			this.regApi.setLink(compProd, compAppl);
			// add the new component as a link to the application group
			if (applGrp != null) {
				CMSClientLogger.debug("75097", new Object[] { applGrp.getName() });
				this.regApi.setLink(applGrp, compAppl);
			}
			// write data to DB
			CMSClientLogger.debug("75098");
			this.regApi.storeComponent(compAppl);

			CMSClientLogger.debug("75090");
			// Registry work ends here. appId was derived before the component was filled in, so a
			// malformed id has already failed above.
			this.regApi.commitTransaction();

			// add to CSS the role your as an admin for this provider
			try {
				CMSClientLogger.debug("75107", new Object[] { this.user.getLoginName() });
				final Map environment = new HashMap();
				final String[] roles = new String[] { "native://DN=cn=HUB:2,ou=HUB,ou=Roles,dc=css,dc=hyperion,dc=com?ROLE" };
				this.provapi.setRolesList(environment, this.user.getPrincipal(), this.user.getIdentity(), roles, appId, true);
			} catch (final CSSException e) {
				CMSClientLogger.debug("75119", new Object[] { e });
				CMSClientLogger.error("85001", new Object[] { this.user.getLoginName() });
			}

		} catch (final RegistryException e) {
			CMSClientLogger.debug("75120", new Object[] { e });
			CMSClientLogger.error("85000");
			this.regApi.rollbackTransaction();
			throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.create.app"));
		} catch (final OperationFailedException e) {
			CMSClientLogger.error("85000");
			this.regApi.rollbackTransaction();
			throw e;
		}
		CMSClientLogger.debug("75088");
	}

	/**
	 * Updates an existing application component in place. Its name, register_file, owner and
	 * isCESProcessed are overwritten, the new file is saved under the product's type, and the
	 * component is stored and committed. productId chooses the file area; id is used only to build
	 * the role-grant id. Group links are left as they are.
	 */
	public void reRegisterApplication(final Component appl, final String productId, final String id, final String name, final String filename, final InputStream inputStream) throws OperationFailedException,
	    RegistryException {

		CMSClientLogger.debug("75089");
		// In this overload only the file save is wrapped in a try. A failed save rolls back the
		// transaction and rethrows the OperationFailedException unchanged, before storeComponent
		// runs.
		this.regApi.beginTransaction();
		// SET PROPERTIES FOR COMPONENT
		// set name
		CMSClientLogger.debug("75093", new Object[] { name });
		appl.setName(name);

		// set register file
		CMSClientLogger.debug("75078", new Object[] { "register_file", id });
		appl.setPropertyValue("register_file", filename);

		// set owner
		CMSClientLogger.debug("75078", new Object[] { "owner", id });
		appl.setPropertyValue("owner", this.getUserName(user));

		// not yet processed by CES
		CMSClientLogger.debug("75078", new Object[] { "isCESProcessed", id });
		appl.setPropertyValue("isCESProcessed", String.valueOf(false));

		// Save the product file
		CMSClientLogger.debug("75083", new Object[] { filename, productId });
		try {
			this.saveProductFileContent(productId, filename, inputStream);
		} catch (final OperationFailedException e) {
			CMSClientLogger.error("85000");
			this.regApi.rollbackTransaction();
			throw e;
		}
		CMSClientLogger.debug("75084", new Object[] { filename, productId });

		// write data to DB
		CMSClientLogger.debug("75098");
		this.regApi.storeComponent(appl);

		CMSClientLogger.debug("75090");
		this.regApi.commitTransaction();
		// add to CSS the role your as an admin for this provider
		final String appId = this.getAppIdforCSS(id);
		try {
			CMSClientLogger.debug("75107", new Object[] { this.user.getLoginName() });
			final Map environment = new HashMap();
			final String[] roles = new String[] { "native://DN=cn=HUB:2,ou=HUB,ou=Roles,dc=css,dc=hyperion,dc=com?ROLE" };
			this.provapi.setRolesList(environment, this.user.getPrincipal(), this.user.getIdentity(), roles, appId, true);
		} catch (final CSSException e) {
			// Here the login name goes to the debug log and the exception to the error log, the
			// reverse of the createApplication overloads.
			CMSClientLogger.debug("75100", new Object[] { this.user.getLoginName() });
			CMSClientLogger.error("75119", new Object[] { e });
		}
	}

	/**
	 * Like the other reRegisterApplication, but it also moves the application to appGroupName when
	 * its current group differs. The current group is the first PROJECT parent; an application
	 * with no such parent is not moved. A null or empty appGroupName targets "Default Application
	 * Group". A RegistryException is rolled back and turned into REGISTRY_ERROR
	 * "error.reregister".
	 */
	public void reRegisterApplication(final Component appl, final String appGroupName, final String productId, final String id, final String name, final String filename, final InputStream inputStream)
	    throws OperationFailedException, RegistryException {

		Component appGroup = null;
		Component currentAppGroup = null;
		try {
			CMSClientLogger.debug("75089");
			this.regApi.beginTransaction();
			// SET PROPERTIES FOR COMPONENT
			// set name
			CMSClientLogger.debug("75093", new Object[] { name });
			appl.setName(name);

			// set register file
			CMSClientLogger.debug("75078", new Object[] { "register_file", id });
			appl.setPropertyValue("register_file", filename);

			// set owner
			CMSClientLogger.debug("75078", new Object[] { "owner", id });
			appl.setPropertyValue("owner", this.getUserName(user));

			// not yet processed by CES
			CMSClientLogger.debug("75078", new Object[] { "isCESProcessed", id });
			appl.setPropertyValue("isCESProcessed", String.valueOf(false));

			// check if the appl already being in another group then move it
			final List currentAppGroups = appl.getParents(ComponentType.PROJECT);
			if (currentAppGroups.size() > 0) {
				currentAppGroup = (Component) currentAppGroups.get(0);
			}
			// A null appGroupName never equals a group name, so an application in any group then
			// moves to the default group. For example, current group "G1" and appGroupName "G2":
			// G2 is looked up or created, the link from G1 is removed and a link from G2 is set.
			if (currentAppGroup != null && !currentAppGroup.getName().equals(appGroupName)) {
				// check if ApplicationGroup exists or not if not then create a new app group else use existing one
				if (appGroupName != null && !appGroupName.equals("")) {
				try {
					CMSClientLogger.debug("75103", new Object[] { appGroupName });
					appGroup = this.getAppGroup(appGroupName);
				} catch (final OperationFailedException e) {
					CMSClientLogger.debug("75104", new Object[] { appGroupName });
					appGroup = this.createApplicationGroup(appGroupName);
				}
			} else {
				CMSClientLogger.debug("75102");
				appGroup = this.getAppGroup("Default Application Group");
			}
				// remove it from its current group
				CMSClientLogger.debug("75108", new Object[] { name, currentAppGroup.getName() });
				// The old link is removed before the new one is set, and the target group is then
				// stored. All of this commits or rolls back together with the property changes.
				this.regApi.removeLink(currentAppGroup, appl);
				// add a link to cluster
				CMSClientLogger.debug("75097", new Object[] { appGroupName });
				this.regApi.setLink(appGroup, appl);
				CMSClientLogger.debug("75109");
				this.regApi.storeComponent(appGroup);
			}
			// Save the product file
			CMSClientLogger.debug("75083", new Object[] { filename, productId });
			// Unlike the first overload, the file save comes after the group move and is covered
			// by the outer catch blocks.
			this.saveProductFileContent(productId, filename, inputStream);
			CMSClientLogger.debug("75098");
			this.regApi.storeComponent(appl);

			// write data to DB
			CMSClientLogger.debug("75090");
			this.regApi.commitTransaction();

			// add to CSS the role your as an admin for this provider
			final String appId = this.getAppIdforCSS(id);
			try {
				CMSClientLogger.debug("75107", new Object[] { this.user.getLoginName() });
				final Map environment = new HashMap();
				final String[] roles = new String[] { "native://DN=cn=HUB:2,ou=HUB,ou=Roles,dc=css,dc=hyperion,dc=com?ROLE" };
				this.provapi.setRolesList(environment, this.user.getPrincipal(), this.user.getIdentity(), roles, appId, true);
			} catch (final CSSException e) {
				CMSClientLogger.debug("75100", new Object[] { this.user.getLoginName() });
				CMSClientLogger.error("75119", new Object[] { e });
			}

		} catch (final RegistryException e) {
			CMSClientLogger.debug("75120", new Object[] { e });
			CMSClientLogger.error("85000");
			this.regApi.rollbackTransaction();
			throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.reregister"));
		} catch (final OperationFailedException e) {
			CMSClientLogger.error("85000");
			this.regApi.rollbackTransaction();
			throw e;
		}
	}

	/**
	 * Removes the application component and its register file in one transaction, then deletes the
	 * application on the provisioning side. productId must contain a dash and map to a known code;
	 * both are checked before the transaction starts, so those failures leave the registry
	 * untouched.
	 */
	public void deleteApplication(final String productId, final Component appl, final String filename) throws RegistryException, OperationFailedException {

		CMSClientLogger.debug("75034", new Object[] { productId });
		final String productCode = this.getProductCode(productId);
		CMSClientLogger.debug("75035", new Object[] { productCode });
		CMSClientLogger.debug("75036", new Object[] { productCode });
		final ComponentType componentType = this.getComponentTypeforProductCode(productCode);
		CMSClientLogger.debug("75037", new Object[] { componentType.toString() });
		// remove the application
		try {
			// - Retrieve the application and remove it from the database
			CMSClientLogger.debug("75089");
			this.regApi.beginTransaction();
			// appl.getId() is read here and again after the commit for the provisioning call, and
			// it must contain a dot for getAppIdforCSS.
			CMSClientLogger.debug("75012", new Object[] { appl.getId() });
			this.regApi.removeComponent(appl);
			CMSClientLogger.debug("75105");
			// - Retrieve register file and remove it from the category directory
			CMSClientLogger.debug("75042", new Object[] { filename });
			// The file is removed from the product type's file area, the same area that
			// saveProductFileContent writes to; the second argument is null here as in every file
			// call of this class.
			this.regApi.removeFilesForComponent(componentType, null, filename);
			CMSClientLogger.debug("75043", new Object[] { filename });

			CMSClientLogger.debug("75090");
			this.regApi.commitTransaction();
			try {
				CMSClientLogger.debug("75106", new Object[] { this.getAppIdforCSS(appl.getId()) });
				// The provisioning id is rebuilt from the application id, for example "prov1.HFM"
				// to "HFM:prov1", and is passed with an empty environment map.
				this.provapi.deleteApplication(new HashMap<String, String>(), this.user.getPrincipal(), this.getAppIdforCSS(appl.getId()));
			} catch (final CSSException e) {
				// If the application is not register in CSS still delete it from the registrys
				CMSClientLogger.debug("75110", new Object[] { appl.getId() });
				// The failure goes to standard error as well as to the debug log, and the method
				// then returns normally.
				e.printStackTrace();
			}
		} catch (final RegistryException e) {
			CMSClientLogger.debug("75120", new Object[] { e });
			CMSClientLogger.error("85000");
			this.regApi.rollbackTransaction();
			throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.delete.app"));
		}
	}

	/**
	 * Creates and stores a PROJECT component named name, owned by the acting user and with an
	 * empty description. Group names are kept unique: an existing group of that name fails with
	 * RESOURCE_EXISTS. No transaction is opened here; createApplication and reRegisterApplication
	 * call this method after starting their own.
	 */
	public Component createApplicationGroup(final String name) throws OperationFailedException {

		Component newAppGroup = null;
		if (!this.doesAppGroupExist(name)) {
			CMSClientLogger.debug("75004", new Object[] { name });
			newAppGroup = this.regApi.newComponent(ComponentType.PROJECT);
			newAppGroup.setName(name);
			newAppGroup.setPropertyValue("owner", this.getUserName(user));
			newAppGroup.setPropertyValue("description", "");
			this.regApi.storeComponent(newAppGroup);
			CMSClientLogger.debug("75005");
			CMSClientLogger.debug("75003", new Object[] { name, newAppGroup.getProperties() });

			if (newAppGroup == null) {
				CMSClientLogger.debug("75112");
				throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.create.appgrp"));
			}
			return newAppGroup;
		} else {
			CMSClientLogger.debug("75111", new Object[] { name });
			throw new OperationFailedException(SDKConstants.RESOURCE_EXISTS, this.cmsClientMessageResources.getMessage("error.appgrp.already.exist"));
		}
	}

	/**
	 * Same as createApplicationGroup(String), plus an object_hidden property holding "true" or
	 * "false" from isHidden.
	 */
	public Component createApplicationGroup(final String name, boolean isHidden) throws OperationFailedException {

		Component newAppGroup = null;
		if (!this.doesAppGroupExist(name)) {
			CMSClientLogger.debug("75004", new Object[] { name });
			newAppGroup = this.regApi.newComponent(ComponentType.PROJECT);
			newAppGroup.setName(name);
			newAppGroup.setPropertyValue("owner", this.getUserName(user));
			newAppGroup.setPropertyValue("description", "");
			newAppGroup.setPropertyValue("object_hidden", String.valueOf(isHidden));
			this.regApi.storeComponent(newAppGroup);
			CMSClientLogger.debug("75005");
			CMSClientLogger.debug("75003", new Object[] { name, newAppGroup.getProperties() });

			if (newAppGroup == null) {
				CMSClientLogger.debug("75112");
				throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.create.appgrp"));
			}
			return newAppGroup;
		} else {
			CMSClientLogger.debug("75111", new Object[] { name });
			throw new OperationFailedException(SDKConstants.RESOURCE_EXISTS, this.cmsClientMessageResources.getMessage("error.appgrp.already.exist"));
		}
	}

	/**
	 * Moves an application to an existing group through RegistryUtils, then grants the fixed role
	 * again. The target group is never created here and must exist, and the application id must
	 * resolve; otherwise RESOURCE_DOES_NOT_EXISTS is thrown. A RegistryException becomes
	 * REGISTRY_ERROR "error.move.app". This method opens no registry transaction.
	 */
	public void moveApplication(final String appid, final String newApplGrpName) throws OperationFailedException {

		try {

			if (!this.doesAppGroupExist(newApplGrpName)) {
				CMSClientLogger.debug("75009", new Object[] { newApplGrpName });
				throw new OperationFailedException(SDKConstants.RESOURCE_DOES_NOT_EXISTS, this.cmsClientMessageResources.getMessage("error.appgrp.doesnt.exist"));
			}

			if (!this.doesAppExist(appid)) {
				CMSClientLogger.debug("75115", new Object[] { newApplGrpName });
				throw new OperationFailedException(SDKConstants.RESOURCE_DOES_NOT_EXISTS, this.cmsClientMessageResources.getMessage("error.app.doesnt.exist"));
			}

			CMSClientLogger.debug("75006", new Object[] { newApplGrpName });

			// Move the app to the new app group
			CMSClientLogger.debug("75097", new Object[] { newApplGrpName });
			// The group is passed by name and the application by id. Both were checked just above,
			// without any lock between the check and the move.
			RegistryUtils.moveApplicationToProject(appid, newApplGrpName);

			// Update the admin role in Shared Services
			final String appIdCSS = this.getAppIdforCSS(appid);
			try {
				CMSClientLogger.debug("75107", new Object[] { this.user.getLoginName() });
				final Map environment = new HashMap();
				final String[] roles = new String[] { "native://DN=cn=HUB:2,ou=HUB,ou=Roles,dc=css,dc=hyperion,dc=com?ROLE" };
				this.provapi.setRolesList(environment, this.user.getPrincipal(), this.user.getIdentity(), roles, appIdCSS, true);
			} catch (final CSSException e) {
				CMSClientLogger.debug("75100", new Object[] { this.user.getLoginName() });
				CMSClientLogger.error("75119", new Object[] { e });
				CMSClientLogger.error("75119", new Object[] { e });
			}

		} catch (final RegistryException e) {
			CMSClientLogger.debug("75120", new Object[] { e });
			throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.move.app"));
		}

	}

	/**
	 * Renames the first PROJECT found under oldName. newName is checked first, so an existing
	 * group with that name fails with RESOURCE_EXISTS before oldName is looked up; this includes
	 * oldName itself when both names are equal. A missing oldName fails with
	 * RESOURCE_DOES_NOT_EXISTS. Only the group component is stored.
	 */
	public void renameApplGroup(final String oldName, final String newName) throws OperationFailedException {
		Component applGroup = null;
		if (!this.doesAppGroupExist(newName)) {
			CMSClientLogger.debug("75009", new Object[] { newName });
			CMSClientLogger.debug("75074", new Object[] { oldName });
			final List compList = this.regApi.lookupComponentsByName(ComponentType.PROJECT, oldName, 1);
			if (compList.size() > 0) {
				applGroup = (Component) compList.get(0);
				CMSClientLogger.debug("75113", new Object[] { oldName, newName });
				applGroup.setName(newName);
				CMSClientLogger.debug("75109");
				this.regApi.storeComponent(applGroup);
			} else {
				CMSClientLogger.debug("75009", new Object[] { oldName });
				throw new OperationFailedException(SDKConstants.RESOURCE_DOES_NOT_EXISTS, this.cmsClientMessageResources.getMessage("error.appgrp.doesnt.exist"));
			}
		} else {
			CMSClientLogger.debug("75111", new Object[] { newName });
			throw new OperationFailedException(SDKConstants.RESOURCE_EXISTS, this.cmsClientMessageResources.getMessage("error.appgrp.already.exist"));
		}
	}

	/**
	 * Looks up components by oldName with the single-argument lookup, renames the first one in the
	 * returned list and stores it. No transaction is opened, and newName is not checked against
	 * existing names. No match throws RESOURCE_DOES_NOT_EXISTS.
	 */
	public void renameApplication(final String oldName, final String newName) throws OperationFailedException {
		Component appl = null;

		CMSClientLogger.debug("75052", new Object[] { oldName });
		final List compList = this.regApi.lookupComponentsByName(oldName);
		if (compList.size() > 0) {
			appl = (Component) compList.get(0);
			CMSClientLogger.debug("75114", new Object[] { appl.getName(), newName });
			appl.setName(newName);
			CMSClientLogger.debug("75098");
			this.regApi.storeComponent(appl);
		} else {
			CMSClientLogger.debug("75115", new Object[] { oldName });
			throw new OperationFailedException(SDKConstants.RESOURCE_DOES_NOT_EXISTS, this.cmsClientMessageResources.getMessage("error.app.doesnt.exist"));
		}
	}

	/**
	 * Removes the link from the group to the application and stores the application; the group
	 * component is not stored. Both arguments must be non-null, because their names are read for
	 * the log before anything else.
	 */
	public void deleteAppFromAppGroup(final Component appl, final Component cluster) throws OperationFailedException {
		try {
			CMSClientLogger.debug("75108", new Object[] { appl.getName(), cluster.getName() });
			this.regApi.removeLink(cluster, appl);
			CMSClientLogger.debug("75098");
			this.regApi.storeComponent(appl);
		} catch (final RegistryException e) {
			CMSClientLogger.debug("75120", new Object[] { e });
			throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.deleteapp.from.appgroup"));
		}
	}

	/**
	 * Stores inputStream as filename in the file area of the type for productId's code; for
	 * example, "HFM-1" gives code HFM and FINANCIAL_MANAGEMENT_PRODUCT. The area depends only on
	 * the type, so codes that map to one type (BPM, ESB, ESBAPP, or HUB, CES, HREG) share it. This
	 * method does not close inputStream.
	 */
	public void saveProductFileContent(final String productId, final String filename, final InputStream inputStream) throws OperationFailedException {

		CMSClientLogger.debug("75034", new Object[] { productId });
		final String productCode = this.getProductCode(productId);
		CMSClientLogger.debug("75035", new Object[] { productCode });

		CMSClientLogger.debug("75036", new Object[] { productCode });
		final ComponentType componentType = this.getComponentTypeforProductCode(productCode);
		CMSClientLogger.debug("75037", new Object[] { componentType.toString() });

		try {
			CMSClientLogger.debug("75038", new Object[] { filename });
			// A RegistryException here becomes REGISTRY_ERROR "error.save.file". A bad product id
			// or unknown code has already thrown above, before any registry call.
			this.regApi.setComponentFileContent(componentType, null, filename, inputStream);
			CMSClientLogger.debug("75039", new Object[] { filename });
		} catch (final RegistryException e) {
			CMSClientLogger.debug("75120", new Object[] { e });
			throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.save.file"));
		}
		CMSClientLogger.debug("75084", new Object[] { filename, productId });
	}

	/**
	 * Mirror of saveProductFileContent: the same derivation of code and type, then
	 * removeFilesForComponent on filename. A RegistryException becomes REGISTRY_ERROR
	 * "error.remove.file".
	 */
	public void removeProductFileContent(final String productId, final String filename) throws OperationFailedException {
		CMSClientLogger.debug("75085", new Object[] { filename, productId });

		ComponentType componentType = null;
		CMSClientLogger.debug("75034", new Object[] { productId });
		final String productCode = this.getProductCode(productId);
		CMSClientLogger.debug("75035", new Object[] { productCode });

		CMSClientLogger.debug("75036", new Object[] { productCode });
		componentType = this.getComponentTypeforProductCode(productCode);
		CMSClientLogger.debug("75037", new Object[] { componentType.toString() });

		try {
			CMSClientLogger.debug("75042", new Object[] { filename });
			this.regApi.removeFilesForComponent(componentType, null, filename);
			CMSClientLogger.debug("75043", new Object[] { filename });
		} catch (final RegistryException e) {
			CMSClientLogger.debug("75120", new Object[] { e });
			throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.remove.file"));
		}
		CMSClientLogger.debug("75086", new Object[] { filename, productId });
	}

	/**
	 * Returns the registry's stream for filename under the product's type exactly as received,
	 * null included. It is not closed here, so closing it is up to the caller. A RegistryException
	 * becomes REGISTRY_ERROR "error.file.not.found".
	 */
	public InputStream getProductFileContent(final String productId, final String filename) throws OperationFailedException {

		ComponentType componentType = null;
		InputStream file = null;
		CMSClientLogger.debug("75034", new Object[] { productId });
		final String productCode = this.getProductCode(productId);
		CMSClientLogger.debug("75035", new Object[] { productCode });
		CMSClientLogger.debug("75036", new Object[] { productCode });
		componentType = this.getComponentTypeforProductCode(productCode);
		CMSClientLogger.debug("75037", new Object[] { componentType.toString() });
		try {
			CMSClientLogger.debug("75040", new Object[] { filename });
			file = this.regApi.getComponentFileContent(componentType, null, filename);
			CMSClientLogger.debug("75041", new Object[] { filename });
		} catch (final RegistryException e) {
			CMSClientLogger.debug("75120", new Object[] { e });
			throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.file.not.found"));
		}
		CMSClientLogger.info("95033", new Object[] { filename, productId });

		return file;
	}

	/**
	 * Writes propName=propValue straight to the component with id applId through the registry,
	 * without a transaction. A RegistryException becomes REGISTRY_ERROR "error.set.property".
	 */
	public void setProperty(final ComponentType componentType, final String applId, final String propName, final String propValue) throws OperationFailedException {
		CMSClientLogger.debug("75078", new Object[] { propName, applId });
		try {
			this.regApi.setProperty(applId, propName, propValue);
			CMSClientLogger.debug("75079", new Object[] { propName });
		} catch (final RegistryException e) {
			CMSClientLogger.debug("75120", new Object[] { e });
			throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.set.property"));
		}
	}

	/**
	 * Returns the registry's value unchanged, without a null check or exception translation.
	 */
	public String getProperty(final String applId, final String propName) {
		final String value = this.regApi.getProperty(applId, propName);
		CMSClientLogger.debug("75080", new Object[] { propName, value });
		return value;
	}

	/**
	 * Deletes a group and each of its APPLICATION children in one transaction. For each child, the
	 * register file is removed from its product type's area, the component is removed and its
	 * provisioning entry is deleted. The group is removed last and the transaction is committed. A
	 * missing group, or a child whose id suffix is not a known code, throws
	 * OperationFailedException and rolls the registry back.
	 */
	public void deleteApplicationGroup(final String groupName) throws OperationFailedException, RegistryException {
		try {
			CMSClientLogger.debug("75089");
			this.regApi.beginTransaction();
			// search for existing group by name
			final List compList = this.regApi.lookupComponentsByName(ComponentType.PROJECT, groupName, 1);
			if (compList.size() > 0) {
				CMSClientLogger.debug("75006", new Object[] { groupName });
				final Component group = (Component) compList.get(0);
				// delete all children
				final List apps = group.getChildren(ComponentType.APPLICATION);
				for (int i = 0; i < apps.size(); i++) {
					CMSClientLogger.debug("75007", new Object[] { apps });
					final Component app = (Component) apps.get(i);
					final String appid = app.getId();
					// the product code is the part of the id after the last dot
					String productCode = appid.substring(appid.lastIndexOf(".") + 1, appid.length());
					CMSClientLogger.debug("75036", new Object[] { productCode });
					final ComponentType componentType = this.getComponentTypeforProductCode(productCode);
					CMSClientLogger.debug("75037", new Object[] { componentType.toString() });
					// Delete the register file
					final String filename = app.getPropertyValue("register_file");
					// A child without a register_file property skips file removal and is still
					// removed.
					if (filename != null) {
						CMSClientLogger.debug("75042", new Object[] { filename });
						this.regApi.removeFilesForComponent(componentType, null, filename);
						CMSClientLogger.debug("75043", new Object[] { filename });
					}
					CMSClientLogger.debug("75012", new Object[] { app.getId() });
					this.regApi.removeComponent(app);
					// update sharedservices now
					try {
						CMSClientLogger.debug("75106", new Object[] { this.getAppIdforCSS(app.getId()) });
						// This provisioning delete runs inside the loop before the commit, so
						// deletes already made for earlier children remain even when a later child
						// makes the registry roll back.
						this.provapi.deleteApplication(new HashMap<String, String>(), this.user.getPrincipal(), this.getAppIdforCSS(appid));
					} catch (final CSSException e) {
						// If the application is not register in CSS still delete it from the registrys
						CMSClientLogger.debug("75110", new Object[] { app.getId() });
						e.printStackTrace();
					}
					CMSClientLogger.debug("75008", new Object[] { appid });
				}
				CMSClientLogger.debug("75116", new Object[] { group.getName() });
				this.regApi.removeComponent(group);
			} else {
				CMSClientLogger.debug("75009", new Object[] { groupName });
				throw new OperationFailedException(SDKConstants.RESOURCE_DOES_NOT_EXISTS, this.cmsClientMessageResources.getMessage("error.appgrp.doesnt.exist"));
			}

			CMSClientLogger.debug("75090");
			this.regApi.commitTransaction();

		} catch (final RegistryException e) {
			this.regApi.rollbackTransaction();
			CMSClientLogger.debug("75120", new Object[] { e });
			// Rollback comes first; the caller then gets REGISTRY_ERROR "error.delete.appgrp" and
			// the original exception reaches only the debug log.
			throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.delete.appgrp"));
		} catch (final OperationFailedException e) {
			this.regApi.rollbackTransaction();
			throw e;
		}
	}

	/**
	 * Takes the text before the first dash: "HFM-app" gives "HFM" and "HUB-a-b" gives "HUB". An id
	 * without a dash fails with PRECONDITION_ERROR "error.invalidProductName", so the result is
	 * never null.
	 */
	private String getProductCode(final String productId) throws OperationFailedException {
		String productCode = null;
		// the product code is the part before the first dash
		if (productId.contains("-")) {
			productCode = productId.substring(0, productId.indexOf("-"));
		} else {
			throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR, this.cmsClientMessageResources.getMessage("error.invalidProductName"));
		}
		return productCode;
	}

	/**
	 * True when the PROJECT name lookup returns at least one component. createApplicationGroup,
	 * renameApplGroup and moveApplication rely on this check for unique or existing group names.
	 */
	public boolean doesAppGroupExist(final String appGroupName) {
		CMSClientLogger.debug("75044", new Object[] { appGroupName });
		final List list = this.regApi.lookupComponentsByName(ComponentType.PROJECT, appGroupName, 1);
		if (list.size() > 0) {
			CMSClientLogger.debug("75006", new Object[] { appGroupName });
			return true;
		} else {
			CMSClientLogger.debug("75009", new Object[] { appGroupName });
			return false;
		}
	}

	/**
	 * Reports only whether getComponentById(appId, 1) returned a component; the component's type
	 * is not checked.
	 */
	public boolean doesAppExist(final String appId) {

		final Component appl = this.regApi.getComponentById(appId, 1);
		if (appl != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A RegistryException is logged and reported as false, so callers cannot tell a failed lookup
	 * from an absent application.
	 */
	public boolean doesAppExistInProject(final String projectName, final String appName) {
		CMSClientLogger.debug("75045", new Object[] { appName, projectName });
		boolean bValue = false;
		try {
			bValue = RegistryUtils.doesAppExistInProject(projectName, appName);
		} catch (final RegistryException e) {
			CMSClientLogger.debug("75120", new Object[] { e });
		}
		CMSClientLogger.debug("75046", new Object[] { appName, projectName, Boolean.valueOf(bValue) });

		return bValue;
	}

	/**
	 * Lists the register files of a product. For the type of BPM, ESB and ESBAPP, the names come
	 * from that code's applications and are kept only when the file can be opened. For other types
	 * it returns the product component's getFiles(). A bad product id or unknown code throws
	 * before any lookup.
	 */
	public List getProductFiles(final String productName) throws OperationFailedException {

		ComponentType componentType = null;
		CMSClientLogger.debug("75034", new Object[] { productName });
		final String productCode = this.getProductCode(productName);
		CMSClientLogger.debug("75035", new Object[] { productCode });

		CMSClientLogger.debug("75036", new Object[] { productCode });
		componentType = this.getComponentTypeforProductCode(productCode);
		Component component = null;
		final List filesList = new ArrayList();
		String filename = null;
		if (componentType != null) {
			CMSClientLogger.debug("75037", new Object[] { componentType.toString() });
			// for Essbase collect the register files of its applications
			if (componentType.equals(ComponentType.ESSBASE_PRODUCT)) {
				// For example, applications with register files "a.xml", "noInstanceFile" and none
				// yield at most ["a.xml"]. A file whose read throws RegistryException is simply
				// left out.
				final ApplicationResource[] esb = this.getApplicationByProduct(productCode);
				for (int i = 0; i < esb.length; i++) {
					try {
						filename = esb[i].getRegisterFileName();
						if (filename != null && !filename.equals("noInstanceFile")) {
							// The stream is opened only to prove that the file exists, and it is
							// closed at once.
							final InputStream file = this.regApi.getComponentFileContent(componentType, null, filename);
							if (file != null) {
								filesList.add(filename);
								// just try to close the input stream
								try {
									file.close();
								} catch (IOException e) {
									// do nothing
								}
							}
						}
					} catch (RegistryException e) {
						// skip files that cannot be read
					}
				}
				// This branch returns a new list of names. The other branch returns the list from
				// component.getFiles() directly.
				return filesList;
			} else {
				CMSClientLogger.debug("75058", new Object[] { productCode });
				// Uses the one-argument lookupComponent, where getProductByCode passes 2.
				component = this.regApi.lookupComponent(componentType);
				if (component != null) {
					CMSClientLogger.debug("75059", new Object[] { productCode });
					CMSClientLogger.debug("75077", new Object[] { productCode, component.getFiles() });
					return component.getFiles();
				} else {
					CMSClientLogger.debug("75060", new Object[] { productCode });
					throw new OperationFailedException(SDKConstants.RESOURCE_DOES_NOT_EXISTS, this.cmsClientMessageResources.getMessage("error.product.doesnt.exist"));
				}
			}
		} else {
			// If you do not have a component type then throw an exception
			CMSClientLogger.debug("75061", new Object[] { productCode });
			throw new OperationFailedException(SDKConstants.NOT_SUPPORTED, this.cmsClientMessageResources.getMessage("error.product.not.supported"));
		}
	}

	/**
	 * Cuts productName at its first dash and looks up by code; for example, "HP-x" looks up the
	 * PLANNING_PRODUCT component.
	 */
	public Component getProduct(final String productName) throws OperationFailedException {
		CMSClientLogger.debug("75034", new Object[] { productName });
		final String productCode = this.getProductCode(productName);
		CMSClientLogger.debug("75035", new Object[] { productCode });
		return this.getProductByCode(productCode);
	}

	/**
	 * Maps the code to a type, where unknown codes throw NOT_SUPPORTED, and fetches that type's
	 * product component with lookupComponent(type, 2). A missing component throws
	 * RESOURCE_DOES_NOT_EXISTS.
	 */
	public Component getProductByCode(final String productCode) throws OperationFailedException {
		Component component = null;
		ComponentType componentType = null;
		CMSClientLogger.debug("75036", new Object[] { productCode });
		componentType = this.getComponentTypeforProductCode(productCode);
		if (componentType != null) {
			CMSClientLogger.debug("75037", new Object[] { componentType.toString() });
			CMSClientLogger.debug("75058", new Object[] { productCode });
			component = this.regApi.lookupComponent(componentType, 2);
			if (component != null) {
				CMSClientLogger.debug("75059", new Object[] { productCode });
				return component;
			} else {
				CMSClientLogger.debug("75060", new Object[] { productCode });
				throw new OperationFailedException(SDKConstants.RESOURCE_DOES_NOT_EXISTS, this.cmsClientMessageResources.getMessage("error.product.doesnt.exist"));
			}
		} else {
			CMSClientLogger.debug("75061", new Object[] { productCode });
			return component;
		}

	}

	/**
	 * Uses the one-argument getComponentById, where doesAppExist and getAppGroupByID pass 1.
	 * Absence throws RESOURCE_DOES_NOT_EXISTS "error.app.doesnt.exist".
	 */
	public Component getApplication(final String id) throws OperationFailedException {
		Component appl = null;
		CMSClientLogger.debug("75052", new Object[] { id });
		appl = this.regApi.getComponentById(id);
		if (appl != null) {
			CMSClientLogger.debug("75053", new Object[] { id });
			return appl;
		} else {
			CMSClientLogger.debug("75054", new Object[] { id });
			throw new OperationFailedException(SDKConstants.RESOURCE_DOES_NOT_EXISTS, this.cmsClientMessageResources.getMessage("error.app.doesnt.exist"));
		}
	}

	/**
	 * Returns the first PROJECT with that name or throws RESOURCE_DOES_NOT_EXISTS. The create and
	 * re-register paths use this throw to decide whether to create the group.
	 */
	public Component getAppGroup(final String applGrp) throws OperationFailedException {
		Component result = null;
		CMSClientLogger.debug("75074", new Object[] { applGrp });
		final List compList = this.regApi.lookupComponentsByName(ComponentType.PROJECT, applGrp, 1);
		if (compList.size() >= 1) {
			result = (Component) compList.get(0);
			CMSClientLogger.debug("75075", new Object[] { applGrp });
		} else {
			CMSClientLogger.debug("75064", new Object[] { applGrp });
			throw new OperationFailedException(SDKConstants.RESOURCE_DOES_NOT_EXISTS, this.cmsClientMessageResources.getMessage("error.appgrp.doesnt.exist"));
		}
		return result;
	}

	/**
	 * Same contract as getAppGroup, except that the lookup passes 2 as its last argument and a
	 * different key is logged on absence.
	 */
	public Component getAppGroupByName(final String applGrp) throws OperationFailedException {
		Component result = null;
		CMSClientLogger.debug("75074", new Object[] { applGrp });
		final List compList = this.regApi.lookupComponentsByName(ComponentType.PROJECT, applGrp, 2);
		if (compList.size() >= 1) {
			result = (Component) compList.get(0);
			CMSClientLogger.debug("75075", new Object[] { applGrp });
		} else {
			CMSClientLogger.debug("75076", new Object[] { applGrp });
			throw new OperationFailedException(SDKConstants.RESOURCE_DOES_NOT_EXISTS, this.cmsClientMessageResources.getMessage("error.appgrp.doesnt.exist"));
		}
		return result;
	}

	/**
	 * Returns the project name that RegistryUtils gives for the application. A RegistryException
	 * is reported as RESOURCE_DOES_NOT_EXISTS rather than REGISTRY_ERROR.
	 */
	public String getAppGroupForApp(final String appId) throws OperationFailedException {

		String result = "";

		try {
			CMSClientLogger.debug("75050", new Object[] { appId });
			result = RegistryUtils.getProjectForApplication(appId);

			CMSClientLogger.debug("75051", new Object[] { appId });
		} catch (final RegistryException e) {
			CMSClientLogger.debug("75120", new Object[] { e });
			throw new OperationFailedException(SDKConstants.RESOURCE_DOES_NOT_EXISTS, this.cmsClientMessageResources.getMessage("error.appgrp.doesnt.exist"));
		}
		return result;
	}

	/**
	 * Direct pass-through with no transaction, logging or exception translation.
	 */
	public void removeComponent(final Component comp) {
		this.regApi.removeComponent(comp);
	}

	/**
	 * Direct pass-through. Callers that need atomicity must manage the registry transaction
	 * themselves.
	 */
	public void storeComponent(final Component comp) {
		this.regApi.storeComponent(comp);
	}

	/**
	 * Wraps each application from the registry view in an ApplicationResource bound to this
	 * helper. A null or empty view result gives an empty array, never null.
	 */
	public ApplicationResource[] getApplications() throws OperationFailedException {
		CMSClientLogger.debug("75065");
		ApplicationResource[] results = new ApplicationResource[0];
		List comps = null;
		try {
			comps = RegistryUtils.getApplicationsFromView();
			if (comps == null || comps.size() < 1) {
				CMSClientLogger.debug("75067");
			} else {
				results = new ApplicationResource[comps.size()];
				for (int i = 0; i < comps.size(); i++) {
					final Component curComp = (Component) comps.get(i);
					results[i] = new ApplicationResource(curComp, this);
					CMSClientLogger.debug("75066", new Object[] { curComp.getId() });
				}
			}
		} catch (final RegistryException e) {
			CMSClientLogger.debug("75120", new Object[] { e });
			throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.no.apps"));
		}
		return results;
	}

	/**
	 * Same wrapping as getApplications, for the view's applications of productCode;
	 * getProductFiles calls it with the code cut from a product id.
	 */
	public ApplicationResource[] getApplicationByProduct(final String productCode) throws OperationFailedException {
		CMSClientLogger.debug("75071", new Object[] { productCode });
		ApplicationResource[] results = new ApplicationResource[0];
		List comps = null;
		try {
			comps = RegistryUtils.getApplicationsInProductFromView(productCode);
			if (comps == null || comps.size() < 1) {
				CMSClientLogger.debug("75073", new Object[] { productCode });
			} else {
				results = new ApplicationResource[comps.size()];
				for (int i = 0; i < comps.size(); i++) {
					final Component curComp = (Component) comps.get(i);
					results[i] = new ApplicationResource(curComp, this);
					CMSClientLogger.debug("75072", new Object[] { curComp.getId(), productCode });
				}
			}
		} catch (final RegistryException e) {
			CMSClientLogger.debug("75120", new Object[] { e });
			throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.no.apps"));
		}
		return results;
	}

	/**
	 * Any component with this id is returned; its type is not checked against PROJECT.
	 */
	public Component getAppGroupByID(final String id) throws OperationFailedException {
		CMSClientLogger.debug("75047", new Object[] { id });
		final Component appGroup = this.regApi.getComponentById(id, 1);
		if (appGroup != null) {
			CMSClientLogger.debug("75048", new Object[] { id });
			return appGroup;
		} else {
			CMSClientLogger.debug("75049", new Object[] { id });
			throw new OperationFailedException(SDKConstants.RESOURCE_DOES_NOT_EXISTS, this.cmsClientMessageResources.getMessage("error.appgrp.doesnt.exist"));
		}
	}

	/**
	 * Lists every PROJECT with lookupComponents(PROJECT, 2) and wraps each one in a
	 * ProjectResource bound to this helper; no groups gives an empty list.
	 */
	public List getAppGroups() {
		CMSClientLogger.debug("75062");
		final List comps = this.regApi.lookupComponents(ComponentType.PROJECT, 2);
		final List appGroupList = new ArrayList();
		for (int i = 0; i < comps.size(); i++) {
			final Component curComp = (Component) comps.get(i);
			appGroupList.add(new ProjectResource(curComp, this));
			CMSClientLogger.debug("75063", new Object[] { curComp.getName() });
		}
		if (comps.size() < 0) {
			CMSClientLogger.debug("75064");
		}
		return appGroupList;
	}

	/**
	 * Returns the filtered and expanded list from getCMSRegisterdProducts, not the raw list that
	 * getAllRegistryProducts returns.
	 */
	public List getProducts() {
		return this.getCMSRegisterdProducts();
	}

	/**
	 * productName needs a dash and a known code; otherwise this throws instead of returning false.
	 * For example, "HFM-1" is true only when lookupComponent(FINANCIAL_MANAGEMENT_PRODUCT, 1)
	 * finds a component.
	 */
	public boolean doesProductExist(final String productName) throws OperationFailedException {
		String productCode = this.getProductCode(productName);
		if (productCode != null) {
			final ComponentType componentType = this.getComponentTypeforProductCode(productCode);
			if (this.regApi.lookupComponent(componentType, 1) != null) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Takes the code after the last dot of the application id, for example "prov1.HBR" gives
	 * BUSINESS_RULES_PRODUCT, and returns that type's product component or throws
	 * RESOURCE_DOES_NOT_EXISTS.
	 */
	public Component getProductForApp(final String appName) throws OperationFailedException {
		final ComponentType componentType = this.getComponentTypeforProductCode(appName.substring(appName.lastIndexOf(".") + 1));
		final Component component = this.regApi.lookupComponent(componentType, 2);
		if (component != null) {
			return component;
		} else {
			throw new OperationFailedException(SDKConstants.RESOURCE_DOES_NOT_EXISTS, this.cmsClientMessageResources.getMessage("error.product.doesnt.exist"));
		}
	}

	/**
	 * True only when a product component of the type exists and its isRegistered property equals
	 * "true" in any letter case. A missing component or property gives false.
	 */
	public boolean isRegisteredProduct(final ComponentType compType) {
		final Component component = this.regApi.lookupComponent(compType);
		if (component != null) {
			// registered products carry isRegistered=true
			final String registerValue = component.getPropertyValue("isRegistered");
			if (registerValue != null && registerValue.equalsIgnoreCase("true")) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Case-insensitive map from product code to type: "hfm" and "HFM" both give
	 * FINANCIAL_MANAGEMENT_PRODUCT. Several codes share a type (BPM, ESB, ESBAPP, and HUB, CES,
	 * HREG), so the map cannot be inverted one to one. Unknown codes throw NOT_SUPPORTED
	 * "error.product.not.supported". A null code throws NullPointerException from
	 * equalsIgnoreCase.
	 */
	public ComponentType getComponentTypeforProductCode(final String productCode) throws OperationFailedException {
		ComponentType compType = null;
		if (productCode.equalsIgnoreCase("BPM")) {
			compType = ComponentType.ESSBASE_PRODUCT;
		} else if (productCode.equalsIgnoreCase("HFM")) {
			compType = ComponentType.FINANCIAL_MANAGEMENT_PRODUCT;
		} else if (productCode.equalsIgnoreCase("BPMA")) {
			compType = ComponentType.EPMA_PRODUCT;
		} else if (productCode.equalsIgnoreCase("ESB")) {
			compType = ComponentType.ESSBASE_PRODUCT;
		} else if (productCode.equalsIgnoreCase("ESBAPP")) {
			compType = ComponentType.ESSBASE_PRODUCT;
		} else if (productCode.equalsIgnoreCase("HUB")) {
			compType = ComponentType.SHARED_SERVICES_PRODUCT;
		} else if (productCode.equalsIgnoreCase("HAVA")) {
			compType = ComponentType.WORKSPACE;
		} else if (productCode.equalsIgnoreCase("FDM")) {
			compType = ComponentType.FDM_PRODUCT;
		} else if (productCode.equalsIgnoreCase("HPS")) {
			compType = ComponentType.PERFORMANCE_SCORECARD_PRODUCT;
		} else if (productCode.equalsIgnoreCase("HP")) {
			compType = ComponentType.PLANNING_PRODUCT;
		} else if (productCode.equalsIgnoreCase("CES")) { // CES is regsitered on top of Shared Services
			compType = ComponentType.SHARED_SERVICES_PRODUCT;
		} else if (productCode.equalsIgnoreCase("HREG")) {
			compType = ComponentType.SHARED_SERVICES_PRODUCT;
		} else if (productCode.equalsIgnoreCase("HSF")) {
			compType = ComponentType.STRATEGIC_FINANCE_PRODUCT;
		} else if (productCode.equalsIgnoreCase("AIF")) {
			compType = ComponentType.AIF_PRODUCT;
		} else if (productCode.equalsIgnoreCase("HBR")) {
			compType = ComponentType.BUSINESS_RULES_PRODUCT;
		} else if (productCode.equalsIgnoreCase("CALC")) {
			compType = ComponentType.CALC_MANAGER_PRODUCT;
		} else if (productCode.equalsIgnoreCase("HPM")) {
			compType = ComponentType.PROFITABILITY_PRODUCT;
		} else if (productCode.equalsIgnoreCase("IOP")) {
			compType = ComponentType.IOP_PRODUCT;
		} else if (productCode.equalsIgnoreCase("BIEE")) {
			compType = ComponentType.BIEE_PRODUCT;
		} else if (productCode.equalsIgnoreCase("EPMFORECASTER")) {
			compType = ComponentType.FORECASTER_PRODUCT;
		} else if (productCode.equalsIgnoreCase("DISCMAN")) {
			compType = ComponentType.DISC_MAN_PRODUCT;
		} else if (productCode.equalsIgnoreCase("FCC")) {
			compType = ComponentType.FINANCIAL_CLOSE_PRODUCT;
		} else {
			throw new OperationFailedException(SDKConstants.NOT_SUPPORTED, this.cmsClientMessageResources.getMessage("error.product.not.supported"));
		}
		return compType;
	}

	/**
	 * Unfiltered product list straight from the registry.
	 */
	public List getAllRegistryProducts() {
		return this.regApi.getProducts();
	}

	public List getCMSRegisterdProducts() {
		// This local list shadows the cmsProducts field; this.cmsProducts below is the field of
		// allowed types. Registry products whose type is not in the field are skipped.
		final List cmsProducts = new ArrayList();
		CMSClientLogger.debug("75056");
		final List comps = this.regApi.getProducts();
		for (int i = 0; i < comps.size(); i++) {
			final Component curComp = (Component) comps.get(i);
			if (this.cmsProducts.contains(curComp.getComponentType())) {
				if (curComp.getComponentType().equals(ComponentType.ESSBASE_PRODUCT)) {
					// Essbase is listed once for each of its product codes
					ProductResource bpmProduct = new ProductResource(curComp, this);
					bpmProduct.setProductCode("BPM");
					cmsProducts.add(bpmProduct);
					ProductResource esbappProduct = new ProductResource(curComp, this);
					esbappProduct.setProductCode("ESBAPP");
					cmsProducts.add(esbappProduct);
					ProductResource esbProduct = new ProductResource(curComp, this);
					esbProduct.setProductCode("ESB");
					cmsProducts.add(esbProduct);
				} else {
					cmsProducts.add(new ProductResource(curComp, this));
				}
				CMSClientLogger.debug("75055", new Object[] { curComp.getComponentType() });
			}
		}
		if (cmsProducts.size() < 0) {
			CMSClientLogger.debug("75057");
		}
		return cmsProducts;
	}

	/**
	 * Turns an id of the form "provider.CODE" into "CODE:provider".
	 */
	public String getAppIdforCSS(final String id) {
		// Splits at the last dot, so "a.b.HP" gives "HP:a.b". An id with no dot makes substring(0,
		// -1) throw StringIndexOutOfBoundsException.
		final int decimalPosition = id.lastIndexOf(".");
		final String provider = id.substring(0, decimalPosition);
		final String appCode = id.substring(decimalPosition + 1, id.length());
		final StringBuffer buffer = new StringBuffer();
		buffer.append(appCode).append(":").append(provider);
		return buffer.toString();
	}

	/**
	 * Same wrapping as getApplications, for the view's applications in the named project. A
	 * RegistryException becomes REGISTRY_ERROR "error.no.apps".
	 */
	public ApplicationResource[] getAppsInAppGroup(final String project) throws OperationFailedException {
		CMSClientLogger.debug("75068", new Object[] { project });
		ApplicationResource[] results = new ApplicationResource[0];
		List comps = null;
		try {
			comps = RegistryUtils.getApplicationsInProjectFromView(project);
			if (comps == null || comps.size() < 1) {
				CMSClientLogger.debug("75070", new Object[] { project });
			} else {
				results = new ApplicationResource[comps.size()];
				for (int i = 0; i < comps.size(); i++) {
					final Component curComp = (Component) comps.get(i);
					results[i] = new ApplicationResource(curComp, this);
					CMSClientLogger.debug("75069", new Object[] { curComp.getId(), project });
				}
			}
		} catch (final RegistryException e) {
			CMSClientLogger.debug("75120", new Object[] { e });
			throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.no.apps"));
		}
		return results;
	}

	/**
	 * Maps a type back to one code. Where several codes share a type, one code is returned:
	 * SHARED_SERVICES_PRODUCT always gives "HUB", so going from "CES" to a type and back yields
	 * "HUB". Unlisted types throw NOT_SUPPORTED.
	 */
	public String getProductCodeByCompType(final ComponentType componentType) throws OperationFailedException {
		String productCode = null;
		if (componentType.equals(ComponentType.ESSBASE_STUDIO_SERVER)) {
			productCode = "BPM";
		} else if (componentType.equals(ComponentType.FINANCIAL_MANAGEMENT_PRODUCT)) {
			productCode = "HFM";
		} else if (componentType.equals(ComponentType.ESSBASE_PRODUCT)) {
			productCode = "ESBAPP";
		} else if (componentType.equals(ComponentType.EPMA_PRODUCT)) {
			productCode = "BPMA";
		} else if (componentType.equals(ComponentType.ESSBASE_PRODUCT)) {
			productCode = "ESB";
		} else if (componentType.equals(ComponentType.SHARED_SERVICES_PRODUCT)) {
			productCode = "HUB";
		} else if (componentType.equals(ComponentType.WORKSPACE)) {
			productCode = "HAVA";
		} else if (componentType.equals(ComponentType.FDM_PRODUCT)) {
			productCode = "FDM";
		} else if (componentType.equals(ComponentType.PERFORMANCE_SCORECARD_PRODUCT)) {
			productCode = "HPS";
		} else if (componentType.equals(ComponentType.PLANNING_PRODUCT)) {
			productCode = "HP";
		} else if (componentType.equals(ComponentType.PROFITABILITY_PRODUCT)) {
			productCode = "HPM";
		} else if (componentType.equals(ComponentType.BUSINESS_RULES_PRODUCT)) {
			productCode = "HBR";
		} else if (componentType.equals(ComponentType.CALC_MANAGER_PRODUCT)) {
			productCode = "CALC";
		} else if (componentType.equals(ComponentType.STRATEGIC_FINANCE_PRODUCT)) {
			productCode = "HSF";
		} else if (componentType.equals(ComponentType.AIF_PRODUCT)) {
			productCode = "AIF";
		} else if (componentType.equals(ComponentType.IOP_PRODUCT)) {
			productCode = "IOP";
		} else if (componentType.equals(ComponentType.BIEE_PRODUCT)) {
			productCode = "BIEE";
		} else if (componentType.equals(ComponentType.FORECASTER_PRODUCT)) {
			productCode = "EPMFORECASTER";
		} else if (componentType.equals(ComponentType.DISC_MAN_PRODUCT)) {
			productCode = "DISCMAN";
		} else if (componentType.equals(ComponentType.FINANCIAL_CLOSE_PRODUCT)) {
			productCode = "FCC";
		} else {
			throw new OperationFailedException(SDKConstants.NOT_SUPPORTED, this.cmsClientMessageResources.getMessage("error.product.not.supported"));
		}
		return productCode;
	}

	/**
	 * Asks RegistryUtils for every id of appName in projectName and returns the first whose text
	 * after the last dot equals productCode exactly, case included. For example, ids [p1.HP,
	 * p2.HFM] with "HFM" give "p2.HFM", and with "hfm" give none. No match, an empty list
	 * included, throws REGISTRY_ERROR "error.app.doesnt.exist", as does a RegistryException.
	 */
	public String getApplicationId(final String appName, final String productCode, final String projectName) throws OperationFailedException {
		String appId = null;
		CMSClientLogger.debug("75052", new Object[] { appName });
		try {
			final List appIds = RegistryUtils.getApplicationId(appName, projectName);
			final Iterator iter = appIds.iterator();
			while (iter.hasNext()) {
				appId = (String) iter.next();
				final String actualProductCode = appId.substring(appId.lastIndexOf(".") + 1);
				if (actualProductCode.equals(productCode)) {
					CMSClientLogger.debug("75053", new Object[] { appName });
					return appId;
				}
			}
			// none of the ids has the product code
			appId = null;
		} catch (RegistryException e) {
			CMSClientLogger.debug("75054", new Object[] { appName });
			throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.app.doesnt.exist"));
		}
		if (appId == null) {
			CMSClientLogger.debug("75054", new Object[] { appName });
			throw new OperationFailedException(SDKConstants.REGISTRY_ERROR, this.cmsClientMessageResources.getMessage("error.app.doesnt.exist"));
		}
		return appId;
	}

	/**
	 * Joins the login name and the provider-name entry of getUserInfo() with "@"; for example,
	 * login user1 and provider prov1 give "user1@prov1". A missing entry is appended as the text
	 * "null".
	 */
	public String getUserName(final CSSUserIF cssUser) {
		final String username = cssUser.getLoginName();
		final String providerId = (String) cssUser.getUserInfo().get("hyperion.providerName");
		return username + "@" + providerId;
	}

}
