package no.torteno.sea2data.bio.io.spd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.torteno.sea2data.applayer.bio.ICatchSampleBO;
import no.torteno.sea2data.applayer.bio.IFishStationBO;
import no.torteno.sea2data.applayer.bio.IIndividualBO;
import no.torteno.sea2data.applayer.bio.IMissionBO;
import no.torteno.sea2data.applayer.ref.SPDLine;
import no.torteno.sea2data.applayer.ref.SPDLineParent;
import no.torteno.sea2data.imrbase.matrix.MatrixBO;
import no.torteno.sea2data.imrbase.util.task.ITaskProgress;

/**
 * Importerer SPD data fra SPD fil inn i et oppdrag.
 */
public class SPDImportMission {

    /**
     * Importerer SPD fil inn i oppdraget.
     *
     * @param mission       Oppdrag
     * @param spdFile       SPD fil
     * @param task          Task
     * @param handler       Handler som gjøres kall til ettersom objekter importeres fra fil
     * @param startSerialNr Startserienummer; serienummer regnes ut fra stasjonsnummer relativt til første stasjon
     */
    public static void importSPD(IMissionBO mission, SPDLineParent spdFile, ITaskProgress task,
            SPDImportHandler handler, Integer startSerialNr) {

        // Ingen task ved denne metoden
        if (task == null) {
            // A null task ends the import before the handler is told anything, so neither
            // startImport nor endImport is called in that case.
            return;
        }

        handler.startImport(task);

        // Les inn data fra fil
        List<SPDLine> sList = spdFile.getLines('S');
        // Throws if the file has no S lines, because the first S line's station number is the base
        // for all derived serial numbers.
        Integer startStationNr = sList.get(0).spdInt("stnr");

        // Opprett task
        task.initializeTask(sList.size());

        //Liste over individer i V linjer som mangler i U linjen
        List<IIndividualBO> missingInU = new ArrayList<>();

        try {

            for (SPDLine s : sList) {

                // Aborter hvis bruker vil stoppe den
                if (task.isFinished()) {
                    // Stopping only skips the remaining stations; the missing-in-U report and
                    // endImport still run.
                    break;
                }

                Integer currentStationNr = s.spdInt("stnr");

                // Lag fiskestasjon uten komponenter
                IFishStationBO fs = SPDImportS.readSLine(
                        task,
                        s,
                        mission,
                        handler,
                        (startSerialNr != null
                        ? startSerialNr + (currentStationNr - startStationNr) : null)
                );
                // Progress advances once per S line, including rejected stations, so the count
                // matches the size given to initializeTask.
                task.doProgress();
                if (fs == null) {
                    continue;
                }

                // Ta med catch sampler
                List<SPDLine> tList = s.getLines('T');
                // A fresh map per station, so earlier catch samples of this station are visible to
                // readTLine but those of other stations are not.
                Map<ICatchSampleBO, SPDLine> csLineMap = new HashMap<>();
                for (SPDLine t : tList) {
                    ICatchSampleBO cs = SPDImportT.readTLine(task, t, fs, handler, csLineMap);

                    if (cs == null) {
                        // A failed T line is reported and its U, V and W lines are skipped.
                        task.setTaskState("Feil ved innlesing av pr\u00f8ve\n", true);
                        continue;
                    } else {
                        // Legg til map
                        csLineMap.put(cs, t);
                    }

                    // U linjer
                    List<SPDLine> uList = t.getLines('U');
                    MatrixBO uMatrix = new MatrixBO();
                    for (SPDLine u : uList) {
                        SPDImportU.readULine(task, u, uMatrix);
                    }

                    // VLinje
                    List<SPDLine> vList = t.getLines('V');
                    // The previous individual is passed into each following V line within the same
                    // catch sample, and the chain restarts at null for every sample.
                    IIndividualBO ii = null;
                    for (SPDLine v : vList) {
                        ii = SPDImportV.readVLine(task, v, cs, ii, uMatrix, missingInU);
                        // WLinje
                        List<SPDLine> wList = v.getLines('W');
                        for (SPDLine w : wList) {
                            SPDImportW.readWLine(task, w, ii);
                        }
                    }

                    // Runs after all V lines, so the U matrix is converted only once the
                    // individuals of the sample exist.
                    SPDImportU.convertUMatrix(task, cs, uMatrix);
                }
            }

            // Skriv ut liste med individer som mangler i U linje
            if (!missingInU.isEmpty()) {
                task.setTaskState("\nListe med individ adresser for V linjer som mangler i U linje:\n", true);
                task.setTaskState("Merk en og en adresse p\u00e5 klippebord og velg CTRL + ALT + V i Editor for \u00e5 g\u00e5 til spesifikke adresser:\n", true);
                missingInU.stream().forEach(i -> {
                    task.setTaskState(i.getAdress() + "\n", true);
                });
            }

        } finally {
            // Always paired with the startImport above once the task is non-null, even if reading
            // throws.
            handler.endImport(task);
        }
    }

}
