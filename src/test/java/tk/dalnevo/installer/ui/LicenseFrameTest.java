/*
 * Tests LicenseFrame on its own with a fresh frame per test: the agree button stays disabled while
 * its label counts down, then enables and agrees, and the frame moves only when dragged near its
 * top.
 */
package tk.dalnevo.installer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LicenseFrameTest
{
	private LicenseFrame frame;

	@Before
	public void openFrame()
	{
		frame = new LicenseFrame();
	}

	@After
	public void closeFrame()
	{
		frame.dispose();
	}

	@Test
	public void agreeIsEnabledAfterTheCountdownAndAgrees() throws Exception
	{
		assertFalse(frame.agreeButton.isEnabled());
		Thread.sleep(500);
		// After half a second the countdown may read 5 or 4, depending on timing.
		assertTrue(frame.agreeButton.getText(), frame.agreeButton.getText().matches("I agree \\([45]\\)"));

		// With the first half second, the button must stay disabled for four seconds.
		long end = System.currentTimeMillis() + 3500;
		while(System.currentTimeMillis() < end)
		{
			assertFalse(frame.agreeButton.isEnabled());
			Thread.sleep(100);
		}
		end = System.currentTimeMillis() + 4000;
		while(!frame.agreeButton.isEnabled() && System.currentTimeMillis() < end)
		{
			Thread.sleep(100);
		}
		assertTrue(frame.agreeButton.isEnabled());
		assertEquals("I agree", frame.agreeButton.getText());

		SwingUtilities.invokeAndWait(() -> frame.agreeButton.doClick());
		// invokeAndWait has finished the click on the event thread before waitForAgreement is
		// asked.
		assertTrue(frame.waitForAgreement());
	}

	@Test
	public void dragsOnlyByTheTitleBar() throws Exception
	{
		Robot robot = new Robot();
		robot.setAutoDelay(20);
		robot.waitForIdle();
		Point start = frame.getLocationOnScreen();

		// Pressing 20 px below the top edge grabs the frame, which follows the full 60 by 40 move.
		drag(robot, start.x + 100, start.y + 20, 60, 40);
		assertEquals(new Point(start.x + 60, start.y + 40), frame.getLocationOnScreen());

		start = frame.getLocationOnScreen();
		// At 100 px down the press is outside the draggable strip, so the frame stays put.
		drag(robot, start.x + 100, start.y + 100, 60, 40);
		assertEquals(start, frame.getLocationOnScreen());
	}

	private void drag(Robot robot, int x, int y, int dx, int dy)
	{
		robot.mouseMove(x, y);
		robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		for(int i = 1; i <= 4; i++)
		{
			// Each step adds a quarter of the move: for 60 by 40 the points are 15,10 then 30,20,
			// 45,30 and 60,40.
			robot.mouseMove(x + dx * i / 4, y + dy * i / 4);
		}
		robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		robot.waitForIdle();
	}
}
