/*
 * Counts down on its own thread, relabelling the license frame's agree button once a second and
 * enabling it when the count runs out.
 */
package tk.dalnevo.installer.ui;

final class AgreeCountdown implements Runnable
{
	private LicenseFrame frame = null;
	
	AgreeCountdown(LicenseFrame frame)
	{
		this.frame = frame;
	}

	@Override
	public final void run()
	{
		int countdown = 5;

        while(!frame.agreeButton.isEnabled())
        {
			// Starting from 5, the label shows 5 down to 1, and the sixth pass enables the button,
			// which ends the loop after about five seconds.
			if(countdown <= 0)
			{
				frame.agreeButton.setText("I agree");
				frame.agreeButton.setEnabled(true);
			}
			else
			{
	        	frame.agreeButton.setText("I agree (" + countdown + ")");
			}

        	countdown--;

			try
			{
				Thread.sleep(1000);
			}
			catch(InterruptedException ex)
			{
				ex.printStackTrace();
			}
        }
	}
}
