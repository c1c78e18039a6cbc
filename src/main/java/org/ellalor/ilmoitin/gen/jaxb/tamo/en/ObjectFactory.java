package org.ellalor.ilmoitin.gen.jaxb.tamo.en;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface
 * generated in the org.ellalor.ilmoitin.gen.jaxb.tamo.en package.
 * <p>An ObjectFactory allows you to programatically
 * construct new instances of the Java representation
 * for XML content. The Java representation of XML
 * content can consist of schema derived interfaces
 * and classes representing the binding of schema
 * type definitions, element declarations and model
 * groups.  Factory methods for each of these are
 * provided in this class.
 *
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: org.ellalor.ilmoitin.gen.jaxb.tamo.en
     *
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link org.ellalor.ilmoitin.gen.jaxb.tamo.en.TamoResult }
     *
     */
    public TamoResult createTamoResult() {
        // A JAXBContext built from this package finds its bound classes through this @XmlRegistry
        // factory, so each bound class needs a create method here.
        return new TamoResult();
    }

    /**
     * Create an instance of {@link org.ellalor.ilmoitin.gen.jaxb.tamo.en.Form }
     *
     */
    public Form createForm() {
        return new Form();
    }

    /**
     * Create an instance of {@link org.ellalor.ilmoitin.gen.jaxb.tamo.en.CheckupResult }
     *
     */
    public CheckupResult createCheckupResult() {
        return new CheckupResult();
    }

    /**
     * Create an instance of {@link TamoResult.Forms }
     *
     */
    public TamoResult.Forms createTamoResultForms() {
        // Nested wrapper types are built as their outer class's member, such as TamoResult.Forms
        // for the Forms element.
        return new TamoResult.Forms();
    }

    /**
     * Create an instance of {@link Form.Errors }
     *
     */
    public Form.Errors createFormErrors() {
        return new Form.Errors();
    }

    /**
     * Create an instance of {@link Form.Remarks }
     *
     */
    public Form.Remarks createFormRemarks() {
        return new Form.Remarks();
    }

    /**
     * Create an instance of {@link org.ellalor.ilmoitin.gen.jaxb.tamo.en.Error }
     *
     */
    public Error createError() {
        // This is the package's own Error class. It shadows java.lang.Error for every unqualified
        // use inside this package.
        return new Error();
    }

    /**
     * Create an instance of {@link org.ellalor.ilmoitin.gen.jaxb.tamo.en.Remark }
     *
     */
    public Remark createRemark() {
        return new Remark();
    }

}
