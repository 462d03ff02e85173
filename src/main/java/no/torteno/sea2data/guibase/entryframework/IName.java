/*
 * Name and description pair; Virtual implements both by delegating to the IName returned by
 * getIName.
 */
package no.torteno.sea2data.guibase.entryframework;

public interface IName {

    public String getDescription();

    public String getName();

    public static interface Virtual extends IName {

        public IName getIName();

        public default String getDescription() {
            return getIName().getDescription();
        }

        public default String getName() {
            return getIName().getName();
        }

    }

}
