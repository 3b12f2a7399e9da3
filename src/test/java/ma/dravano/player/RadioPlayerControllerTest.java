/*
 * Checks that RadioPlayerController's start, stop and pause each send one intent to RadioService,
 * in call order, carrying radio_action 1, 2 and 3.
 */
package ma.dravano.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The radio job's commands: RadioPlayerController claims the player and sends RadioService its actions. */
@RunWith(RobolectricTestRunner.class)
public class RadioPlayerControllerTest {

    @Test
    public void startStopAndPauseSendTheirActionsToRadioService() {
        PlayerTestGraph graph = new PlayerTestGraph();
        graph.playerTypeStore.setCurrentPlayer(2);
        RadioPlayerController radio = graph.newRadioPlayerController();

        radio.startRadio();
        // isRadioActive is already true right after startRadio, with no service having run.
        assertTrue(radio.isRadioActive());
        radio.stopRadio();
        radio.pauseRadio();

        List<Intent> started = graph.startedServices();
        // The graph is fresh, so these are exactly the three intents from startRadio, stopRadio
        // and pauseRadio.
        assertEquals(3, started.size());
        int[] actions = {1, 2, 3};
        for (int i = 0; i < actions.length; i++) {
            assertEquals(RadioService.class.getName(), started.get(i).getComponent().getClassName());
            assertEquals(actions[i], started.get(i).getIntExtra("radio_action", 0));
        }
    }
}
