package vrts.vxcs.util.attrpool;

/** An attribute pool file can't be read, or lacks a section or attribute. */
public class AttributePoolException extends Exception {
   public AttributePoolException(String msg) {
      super(msg);
   }
}
