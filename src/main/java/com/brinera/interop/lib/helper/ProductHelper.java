/*
 * Product operations against the registry: listing products, fetching one by name or code, and
 * reading, writing, listing and removing files stored under a product. Each method delegates to
 * the inherited regHelper. Most methods log an entry code, run a validateInput overload between
 * codes 95002 and 95003, then log an exit code. The overloads chain so that three arguments check
 * the stream, two arguments check the file path, and one argument checks the product name.
 * getProduct and getProductbyCode apply the same three-code adjustment to the returned
 * ProductResource.
 */
package com.brinera.interop.lib.helper;

import com.brinera.css.CSSUserProvisioningAPIIF;
import com.brinera.css.common.CSSUserIF;
import com.brinera.hit.registry.Component;
import com.brinera.hit.registry.ComponentType;
import com.brinera.hit.registry.Registry;
import com.brinera.interop.common.CMSClientLogger;
import com.brinera.interop.common.CMSContext;
import com.brinera.interop.lib.OperationFailedException;
import com.brinera.interop.lib.ProductResource;
import com.brinera.interop.lib.SDKConstants;
import com.brinera.interop.lib.util.ClientUtil;

import java.io.InputStream;
import java.util.List;

public class ProductHelper extends CMSClientHelper {


     public ProductHelper(CMSContext cmsContext,Registry registry,CSSUserIF user,CSSUserProvisioningAPIIF provapi) throws OperationFailedException{
      super( cmsContext,registry,user,provapi);
      
    }
 
    public ProductResource[] getProducts() throws OperationFailedException{
       
        CMSClientLogger.info("95052");   
         List prodList =regHelper.getProducts();
         CMSClientLogger.info("95053");
        
        // The registry list is copied into a typed array; an empty list gives a zero-length array.
        return (ProductResource[])prodList.toArray(new ProductResource[0]);
    }
    
    public String[] getRegistrationFilesInProduct(String prodCode) throws OperationFailedException{
       
       CMSClientLogger.info("95064",new Object[]{ prodCode});
       CMSClientLogger.info("95002");
       // The code goes through the product-name check, so it must be non-empty and contain a
       // hyphen to reach the registry.
       validateInput( prodCode);
       CMSClientLogger.info("95003");
       List prodFiles = regHelper.getProductFiles(prodCode);
       CMSClientLogger.info("95065",new Object[]{ prodCode});
       return (String[]) prodFiles.toArray( new String[0] );
  }
     
   public ProductResource getProduct(String  productName) throws OperationFailedException{
      CMSClientLogger.info("95054",new Object[] { productName} );      
      Component product = null;
      CMSClientLogger.info("95002");
      validateInput( productName); 
      CMSClientLogger.info("95003");
      
      product = regHelper.getProduct(productName);
      ProductResource productResource = new ProductResource( product,  regHelper);
      
      // Only products of type ESSBASE_PRODUCT are adjusted: if the code derived from the name is
      // exactly BPM, ESBAPP or ESB, that string is set as the resource's product code. Any other
      // code leaves the resource as built.
      if(product.getComponentType().equals( ComponentType.ESSBASE_PRODUCT)){
         String prodCode = ClientUtil.getProductCode(productName);
         if(prodCode.equals ("BPM")){
            productResource.setProductCode("BPM");
         } else if (prodCode.equals("ESBAPP")){
            productResource.setProductCode("ESBAPP");
         } else if (prodCode.equals("ESB")){
            productResource.setProductCode("ESB");
         }
      }
       
       CMSClientLogger.info("95055",new Object[] { productName  } );
       
       return productResource;
  }    
    
     /**
      * Requires a product name with a hyphen, a non-empty path and a non-null stream. The stream
      * is handed to regHelper as is and is not closed here.
      */
     public void saveFileInProduct(String productName, String filePath ,InputStream stream)throws OperationFailedException{
      
       CMSClientLogger.info("95034",new Object[] { filePath ,productName});
       CMSClientLogger.info("95002");
       validateInput( productName,filePath ,stream);
       CMSClientLogger.info("95003");
       regHelper.saveProductFileContent(productName,filePath,stream);         
       CMSClientLogger.info("95035",new Object[] { filePath ,productName  });
       
  }
 
     /**
      * Only the product name is validated here; filePath goes to the registry unchecked. The
      * returned stream is passed back as received and nothing in this method closes it.
      */
     public InputStream getFileInProduct(String productName,String filePath )throws OperationFailedException{

       CMSClientLogger.info("95032",new Object[] { filePath ,productName  });       
       CMSClientLogger.info("95002");
       validateInput( productName); 
       CMSClientLogger.info("95003");             
       InputStream inputStream = regHelper.getProductFileContent( productName,filePath);
       CMSClientLogger.info("95033",new Object[] { filePath ,productName });  
       return inputStream;
  }

     public void removeFileFromProduct(String productName,String filePath)throws OperationFailedException{
          
             CMSClientLogger.info("95036",new Object[] { filePath ,productName  });
             CMSClientLogger.info("95002");
             validateInput( productName, filePath);
             CMSClientLogger.info("95003");
             regHelper.removeProductFileContent(productName,filePath);
             CMSClientLogger.info("95037",new Object[] { filePath ,productName  });
             
    }
     
    /**
     * Skips validation and logging. The code is used directly both for the lookup and for the same
     * BPM, ESBAPP or ESB adjustment that getProduct applies.
     */
    public ProductResource getProductbyCode(String prodCode)throws OperationFailedException{
        
             Component product = regHelper.getProductByCode(prodCode);
             ProductResource productResource = new ProductResource( product,  regHelper);
            
             if(product.getComponentType().equals( ComponentType.ESSBASE_PRODUCT)){
                     if(prodCode.equals ("BPM")){  
                        productResource.setProductCode("BPM");   
                     } else if (prodCode.equals("ESBAPP")){
                        productResource.setProductCode("ESBAPP");
                     } else if (prodCode.equals("ESB")){
                        productResource.setProductCode("ESB");
                     }        
             }
            
            return productResource;
       }
       
    
    /**
     * Requires a non-empty name containing a hyphen. Unlike the ApplicationHelper check, the part
     * before the hyphen may contain dots, so A.B-1 passes here while ABC fails.
     */
    public void validateInput( String productName) throws OperationFailedException {

        if (productName == null || productName.length() == 0) {
            throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR, cmsClientMessageResources.getMessage("error.productName.required"));
        } else {
            
            int index = productName.lastIndexOf("-");
            if (index == -1) {
                throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR,
                                                   cmsClientMessageResources.getMessage("error.invalidProductName"));
            } 
          
        }
    } 
    
        
     /**
      * Checks the product name first, so an invalid name is reported even when the path is also
      * empty.
      */
     public void validateInput( String productName,String filePath) throws OperationFailedException {
        
        validateInput(productName);
        
        if(filePath == null || filePath.length() == 0){
            throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR, cmsClientMessageResources.getMessage("error.fileName.required")); 
        }
         
    }
    
    /**
     * Runs the name and path checks before rejecting a null stream.
     */
    public void validateInput( String productName,String filePath ,InputStream stream)throws OperationFailedException {
        
        validateInput(productName,filePath);
        
        if(stream == null ){
            throw new OperationFailedException(SDKConstants.PRECONDITION_ERROR, cmsClientMessageResources.getMessage("error.stream.required")); 
        }
        
    }
     
}
