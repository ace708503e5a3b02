package pl.com.dortavo.pcbiznes.hibernate.database.mappings;

/**
 * Compares by identity, as no equals or hashCode is defined.
 */
public class Jm
{

    private Integer id;
    /**
     * Boxed and null until set, so unboxing it into an int throws NullPointerException when the
     * value is missing.
     */
    private Integer ileMiejscUrzZew;

    private String jm;
    private String opisJm;

    /**
     * @return the id
     */
    public Integer getId()
    {
        return id;
    }

    /**
     * @return the ileMiejscUrzZew
     */
    public Integer getIleMiejscUrzZew()
    {
        return ileMiejscUrzZew;
    }

    /**
     * @return the jm
     */
    public String getJm()
    {
        return jm;
    }

    /**
     * @return the opisJm
     */
    public String getOpisJm()
    {
        return opisJm;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(final Integer id)
    {
        this.id = id;
    }

    /**
     * @param ileMiejscUrzZew
     *            the ileMiejscUrzZew to set
     */
    public void setIleMiejscUrzZew(final Integer ileMiejscUrzZew)
    {
        this.ileMiejscUrzZew = ileMiejscUrzZew;
    }

    /**
     * @param jm
     *            the jm to set
     */
    public void setJm(final String jm)
    {
        this.jm = jm;
    }

    /**
     * @param opisJm
     *            the opisJm to set
     */
    public void setOpisJm(final String opisJm)
    {
        this.opisJm = opisJm;
    }

}
