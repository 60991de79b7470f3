package com.elvovik.gpsfix;

/**
 * A data binding module class is created for each Android Module in the
 * project. It is used to hold the identifier of the binding variable as well as
 * the list of available layout variations for those binding variables. It must
 * be public so that it can be referenced by other modules. When the Data Binding
 * Library creates binding classes for your variables in your layouts, it maps
 * the variables to a number in the BR class. This class will be different for
 * each module.
 *
 * A BR class is generated for each module listing the variables in the
 * combined list of all layouts in that module.
 *
 * To prevent recompilation of a module when you add a new variable (hence a
 * new line to BR) to any layout file within the module We use 0 as BR._all to
 * refer to all data bound variables within the module and 1 as variable.hash to
 * refer to the modified variable. BR._all will be reset every time that you
 * Make Modules with Data Binding(s), hence be careful when storing this value
 * on device or server.
 *
 */
public class BR {
  /**
   * The data binding variable associated with ALL layout variables in all XML
   * files in this module.
   *
   * NOTE: The value of this constant is guaranteed to change whenever the set
   * of variables available in the Data Binding Module changes.
   */
  public static final int _all = 0;
}
