/*
 * Runs when the platform restores this module and calls WorkspaceMgr.extractMaps with false; no
 * other startup work is done.
 */
package no.torteno.sea2data.system.misc;

import no.torteno.sea2data.workspacemanager.WorkspaceMgr;

import org.openide.modules.ModuleInstall;

public class Installer extends ModuleInstall
{

    @Override
    public void restored()
    {
        WorkspaceMgr.extractMaps(false);
    }


}
