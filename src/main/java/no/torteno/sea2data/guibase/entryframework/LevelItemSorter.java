/*
 * Comparators built on ImrSort.TranslativeComparator that order level items either by one named
 * field or by the key fields of a level. The static sort orders a list in place by a single field.
 */
package no.torteno.sea2data.guibase.entryframework;

import java.util.Collections;
import java.util.List;

import no.torteno.sea2data.imrbase.util.ImrSort;

public class LevelItemSorter {
    
    public static class LevelItemFieldComparator extends ImrSort.TranslativeComparator<LevelItem> {

        String field;
        Boolean asTableDescr = false;
            
        public LevelItemFieldComparator(Boolean asc, String field, Boolean asTableDescr){
            super(asc);
            this.field = field;
            this.asTableDescr = asTableDescr;
        }

        @Override
        protected Object getToken(LevelItem o, int token) {
            // The token index is ignored, so the same field value serves every token; when
            // asTableDescr is set, a LevelItem value is replaced by its table description.
            Object obj = o.getValue(field);
            if (obj != null && obj instanceof LevelItem && asTableDescr)
                return ((LevelItem)obj).getTableDescription();
            else
                return o.getValue(field);            
        }        
    }
    
    public static class LevelItemComparator extends ImrSort.TranslativeComparator<LevelItem> {

        /**
         * Counted from the level passed to the constructor, while getToken reads the key fields of
         * each item's own level.
         */
        int numTokens = 0;
        public LevelItemComparator(Boolean asc, Level l){
            super(asc);
            for(Field f: l.getFields()) if (f.isKey()) numTokens++;
        }
        
        @Override
        protected int numTokens(){
            return numTokens;
        }

        @Override
        protected Object getToken(LevelItem o, int token) {
            if (o == null) return null;
            
            // Maps a token index to the key field at that position among key fields only: with
            // fields A, B and C where A and C are keys, token 1 gives C, and a token past the last
            // key leaves the name empty.
            int i = 0;
            String name = "";
            for(Field f : o.getLevel().getFields()){
                if (!f.isKey()) continue;
                if (token == i) {
                    name = f.getName();
                    break;
                }
                i++;
            }
            
            return o.getValue(name);
        }

        /** Consider language */
        @Override
        protected int compareInternal(Object o1, Object o2){
            // Two LevelItem values, such as lookup references, are compared by their keys.
            if (o1 instanceof LevelItem && o2 instanceof LevelItem){
                return ImrSort.compareTranslative(((LevelItem)o1).getKey(),((LevelItem)o2).getKey());
            } else {
                return super.compareInternal(o1, o2);
            }
        }                
    }
    
    public static void sort(List<LevelItem> items, String field, Boolean ascending, Boolean asTableDescr){
        Collections.sort(items, new LevelItemFieldComparator(ascending,field,asTableDescr));
    }
}
