/*
 * Merges a temporary mission's data into the matching mission in the tree. canMerge decides
 * whether the action is offered. handleMerge finds the temporary mission, chooses which of its
 * fish stations take part and runs merge twice. The first run is a dry run that counts changes and
 * gathers conflicts for MergeDlg. The second run writes, but only if the dialog returns a non-zero
 * action and changes exist. mergeRec walks matching items level by level, creates missing items
 * and fills only empty fields or fields of items flagged nue.
 */
package no.torteno.sea2data.system.nmdbio.utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JOptionPane;

import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.Ref;
import no.torteno.sea2data.bio.utils.MissionUtils;
import no.torteno.sea2data.guibase.entryframework.Field;
import no.torteno.sea2data.guibase.entryframework.Level;
import no.torteno.sea2data.guibase.entryframework.LevelItem;
import no.torteno.sea2data.imrbase.util.Conversion;
import no.torteno.sea2data.system.nmdbio.dlg.MergeDlg;
import no.torteno.sea2data.system.nmdbio.lbo.MissionLBO;
import no.torteno.sea2data.system.nmdbio.levelitem.StandAloneMissionLevelItem;
import no.torteno.sea2data.system.nmdbio.systemarea.NMDBIOSystemArea;
import no.torteno.sea2data.system.nmdref.lbo.BaseLBO;

public class MissionLIUtils {

    /**
     * Only mission-level items qualify, and a mission whose type code is missing or equals 16 is
     * refused.
     */
    public static boolean canMerge(LevelItem li) {

        if (li != null && li.getLevel().getLevelName().equals("mission")) {

            IMissionBO m = new MissionLBO(li);

            Integer missionType = Ref.getCodeAsInt(m.getMissionType());

            if (missionType == null || missionType == 16) {

                return false;
            } else {

                return true;
            }
        }
        return false;
    }

    public static void handleMerge(LevelItem li) {

        if (li != null && li.getLevel().getLevelName().equals("mission")) {

            IMissionBO m = new MissionLBO(li);

            String tempMisCode = MissionUtils.getEquivalentTemporaryMissionCode(m);

            IMissionBO tempMission = ((NMDBIOSystemArea) li.getSystemArea()).getMissionByCode(tempMisCode);

            if (tempMission == null) {

                JOptionPane.showMessageDialog(null, "Ingen midlertidige oppdrag funnet som korresponderer med oppdrag " + m.toString());
                return;
            }

            Set<String> filterKeys = new HashSet<>();

            if (((BaseLBO) tempMission).getItem() instanceof StandAloneMissionLevelItem) {

                ((StandAloneMissionLevelItem) ((BaseLBO) tempMission).getItem()).resetReading();
            }

            // A station takes part only if the temporary mission holds a station whose serial
            // number is its negation; station 12 pairs with temporary station -12. The permanent
            // station's key then goes into the filter.
            for (IFishStationBO fs : m.getFishStations()) {

                if (tempMission.getFishStationBySerialNo(- fs.getSerialNo()) != null)
                    filterKeys.add(fs.getKey());
            }

            if (filterKeys.isEmpty()) {
                
                JOptionPane.showMessageDialog(null,"Ingen midlertidige data \u00e5 flette inn.");
                return;
            }
            
            List<MergeConflict> conflicts = new ArrayList<>();

            // Because a conflicts list is passed, mergeRec counts what would change and collects
            // conflicts without writing anything. res is therefore the number of missing items
            // plus the number of fields to fill.
            int res = merge(((BaseLBO) tempMission).getItem(), li, "fishstation", filterKeys, conflicts);

            
            MergeDlg dlg = new MergeDlg(conflicts,res);

            dlg.setVisible(true);

            switch (dlg.getAction()) {

                case 0: {
                    
                    return; // nothing more to do
                }
                
                default: {
                    
                    if (res == 0)
                        
                        return; // nothing to merge 
                    
                    // With a null list this pass performs the writes. The temporary mission is
                    // passed first, so values flow from it into li.
                    merge(((BaseLBO) tempMission).getItem(), li, "fishstation", filterKeys, null);
                 
                    // Posts a log entry at the temporary mission's address carrying the dry run's
                    // conflict count, or null when there were none.
                    li.getSystemArea().postLogistic(tempMission.getAdress(), "MERGE", conflicts.isEmpty() ? null : conflicts.size() + " conflicts");
                  
                }
            }
        }

    }

    /**
     * Returns 0 and touches nothing unless both items are non-null, share the same Level object,
     * and that level is named mission. target is handed to mergeRec as first, so values are read
     * from target and written into source.
     */
    public static int merge(LevelItem target, LevelItem source, String subLevel, Set<String> filterKeys, List<MergeConflict> conflicts) {

        if ((source == null) || (target == null)) {
            return 0;
        }

        Level sourceLevel = source.getLevel();

        if (!(sourceLevel == target.getLevel() && sourceLevel.getLevelName().equals("mission"))) {

            return 0;
        }

        target.resetCache();
        
        return mergeRec(target, source, subLevel, filterKeys, conflicts);

    }

    public static int mergeRec(LevelItem first, LevelItem second, String subLevel, Set<String> filterKeys, List<MergeConflict> conflicts) {

        List<LevelItem> firstItems = first.getLevelItemsAtSubLevel(subLevel);

        int res = 0;

        for (LevelItem firstItem : firstItems) {

            String key = firstItem.getKey();

            if (key == null || key.isEmpty())
                continue;

            // Station keys are made absolute, so a temporary station keyed "-12" matches the
            // filter key and target key "12".
            if (subLevel.equals("fishstation") )
                key = "" + Math.abs(Conversion.safeStringtoIntegerNULL(key));

            if (filterKeys != null && !filterKeys.contains(key)) {

                continue;
            }

            LevelItem secondItem = second.getLevelItemByKey(key);

            // A missing counterpart counts as one change. The dry run skips it, so its fields and
            // children go uncounted. The write pass inserts a new item and fills it.
            if (secondItem == null) {

                res++;

                if (conflicts != null) {

                    continue;
                }

                secondItem = second.insertLevelItem(subLevel);
            }


            for (Field field : firstItem.getLevel().getFields()) {

				if (field.isDerived() || field.isUserKey() || field.isTransparent())  // skip derived, user key and transparent fields
                    continue;

                Object firstValue = firstItem.getValue(field.getName());

                if (firstValue == null) {

                    continue;
                }

				// Negative station serial keys are copied as their absolute value.
				if (field.isKey() && subLevel.equals("fishstation"))
					firstValue = Math.abs((Integer)firstValue);

                Object secondValue = secondItem.getValue(field.getName());

                // An item that is not nue keeps every non-null value it has. Differing non-key
                // values are recorded as conflicts and are never overwritten.
                if (!(secondItem.isNue()) && secondValue != null) {

                    if (!field.isKey() && conflicts != null && !(secondItem.getValueAsKey(field.getName()).equals(firstItem.getValueAsKey(field.getName())))) {

                        conflicts.add(new MergeConflict(firstItem, secondItem, field));
                    }

                    continue;
                }

                if (secondValue != null && (secondItem.getValueAsKey(field.getName()).equals(firstItem.getValueAsKey(field.getName())))) {

                    // no difference

                    continue;
                }

                // Reached when the target value is null, or when the item is nue and its value
                // differs. The change is counted here and written only in the write pass.
                res++;
                
                if (conflicts != null) {

                    continue;
                }

                secondItem.setValue(field.getName(), firstValue);

            }

            for (Level level : firstItem.getSubLevels()) {

                // Children are merged with no filter, so every sub-item under a chosen station is
                // considered.
                res += mergeRec(firstItem, secondItem, level.getLevelName(), null, conflicts);
            }

        }

        return res;
    }

}
