#!/usr/bin/env bash
# Starts the app as it runs here: the servers' replacement (stubs/server) on 127.0.0.1, then
# MainActivity under Robolectric pointed at it. Prints the screen's texts and saves a screenshot.
#   bash stubs/start.sh [PAGE_URL]   with PAGE_URL, also looks that page up with Download
set -euo pipefail
cd "$(dirname "$0")/.."
port=8787   # the port that the settings' server_base_url names
java stubs/server/Servers.java "$port" &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 50); do
  (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break
  sleep 0.2
done
mvn -B -q test -Dtest=Launch -Dserver="http://127.0.0.1:$port/" -Dscreenshot="$PWD/target/screen.png" ${1:+-Dpage="$1"}
